package com.garvovex.edit.music.ad

import android.app.Activity

/**
 * Shows the engine's interstitial when a screen opens.
 */
object AdInterstitialHelper {
    /**
     * adConfig sets the interstitial's callbacks. The flag and the slot position are the callers'
     * own; the engine's interstitial loads its one CSJ slot, so they change nothing there.
     */
    @JvmStatic
    fun showInterstitial(
        adControl: AdControl,
        activity: Activity,
        force: Boolean = false,
        adConfig: AdCallbacks.() -> Unit = {},
        position: Int = 0
    ) {
        adControl.createInterstitial(activity, adConfig)
    }
}
