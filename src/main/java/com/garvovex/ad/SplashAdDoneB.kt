/*
 * Holds another private no-op callback with no parameters and an empty body.
 */
package com.garvovex.ad

private val SplashAdDoneB: () -> Unit = {}
