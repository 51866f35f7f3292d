package com.garvovex.edit.music.ad

import com.blankj.utilcode.util.q_2

class GdtEngineStart1(
    private val succeed: () -> Unit,
    private val gdtEngine: GdtEngine,
    private val failed: () -> Unit
) : (Boolean) -> Unit {
    /**
     * Exactly one of succeed or failed runs per result, before the log line.
     */
    override fun invoke(it: Boolean) {
        if (it) {
            succeed()
            q_2.e(gdtEngine.TAG, "success")
        } else {
            failed()
            q_2.e(gdtEngine.TAG, "fail")
        }
    }
}
