/*
 * Accepts an AdCallbacks value and does nothing with it.
 */
package com.garvovex.edit.music.ad

object BaseEngineCreateInterstitial1 : (AdCallbacks) -> Unit {
    override fun invoke(it: AdCallbacks) {
        // 空实现
    }
}
