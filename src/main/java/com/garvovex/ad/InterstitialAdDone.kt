/*
 * Holds a private no-op callback that takes no arguments and does nothing.
 */
package com.garvovex.ad

private val InterstitialAdDone: () -> Unit = {}
