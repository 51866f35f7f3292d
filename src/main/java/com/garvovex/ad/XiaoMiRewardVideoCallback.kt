/*
 * A shared callback that ignores its Boolean result and does nothing.
 */
package com.garvovex.ad

private object XiaoMiRewardVideoCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {

    }
}
