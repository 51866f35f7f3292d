/*
 * Holds a private no-op callback that accepts one Boolean and ignores it.
 */
package com.garvovex.ad

private val RewardVideoLoadDone: (isOk: Boolean) -> Unit = {}
