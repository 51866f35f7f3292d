/*
 * Passes the close event of a CSJ full-screen video ad to the caller's callback, and only logs the
 * other playback events. The guard flag and ad reference are the same objects the load listener
 * holds.
 */
package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlin.jvm.internal.Ref

class CsjFullScreenInteractionListener(
    val onCloseCallback: () -> Unit,
    val closedFlag: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<Any?>,
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        Log.d(AdManager.TAG, "InterstitialFull csj onAdShow")
    }

    override fun onAdVideoBarClick() {
        Log.d(AdManager.TAG, "InterstitialFull csj onAdVideoBarClick")
    }

    override fun onAdClose() {
        Log.d(AdManager.TAG, "InterstitialFull csj onAdClose")
        // closedFlag is the same BooleanRef that CsjFullScreenVideoLoadListener sets on error. So
        // a close after a load error, or a second close, does nothing. adRef is cleared only after
        // the callback has run.
        if (!closedFlag.element) {
            closedFlag.element = true
            onCloseCallback.invoke()
            adRef.element = null
        }
    }

    override fun onVideoComplete() {
        Log.d(AdManager.TAG, "InterstitialFull csj onVideoComplete")
    }

    override fun onSkippedVideo() {
        Log.d(AdManager.TAG, "InterstitialFull csj onSkippedVideo")
    }
}
