/*
 * Routes a Boolean result to the succeed or the failed callback, then logs success or fail under
 * the engine's TAG at error level.
 */
package com.garvovex.edit.music.ad

import com.blankj.utilcode.util.LogUtils

class GdtEngineStart1(
    private val succeed: () -> Unit,
    private val gdtEngine: GdtEngine,
    private val failed: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            succeed()
            LogUtils.eTag(gdtEngine.TAG, "success")
        } else {
            failed()
            LogUtils.eTag(gdtEngine.TAG, "fail")
        }
    }
}
