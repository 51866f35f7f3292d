/*
 * Holds a private no-op callback taking no arguments and returning nothing.
 */
package com.garvovex.ad

private val BannerAdDone: () -> Unit = {}
