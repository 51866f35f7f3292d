/*
 * Holds a private no-op callback that takes one Boolean and ignores it.
 */
package com.garvovex.ad

private val LoadAdDone: (isOk: Boolean) -> Unit = {}
