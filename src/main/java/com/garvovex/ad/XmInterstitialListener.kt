/*
 * Acts as both the load and the interaction listener of one Mimo interstitial: a successful load
 * shows the ad with this object as its interaction listener. finished and adRef are Ref cells
 * shared with the creator. Whichever of close or no-ad comes first destroys the ad, clears adRef
 * and runs its callback, and later events do nothing.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.miui.zeus.mimo.sdk.InterstitialAd
import kotlin.jvm.internal.Ref

/**
 * The Mimo interstitial's load and show listener: shows the ad once loaded; a close runs onClose,
 * a load or render failure runs onNoAd. finished lets only the first of them run.
 */
class XmInterstitialListener(
    private val activity: Activity,
    private val onClose: () -> Unit,
    private val onNoAd: () -> Unit,
    private val finished: Ref.BooleanRef,
    private val adRef: Ref.ObjectRef<Any?>,
) : InterstitialAd.InterstitialAdLoadListener, InterstitialAd.InterstitialAdInteractionListener {
    override fun onAdLoadSuccess() {
        Log.i(AdManager.TAG, "InterstitialADHelper xm onAdLoadSuccess")
        // A finishing or destroyed activity cannot show the ad, so that counts as no ad.
        if (!activity.isFinishing && !activity.isDestroyed) (adRef.element as InterstitialAd?)?.show(activity, this) else noAd()
    }

    override fun onAdLoadFailed(errorCode: Int, errorMsg: String?) {
        Log.i(AdManager.TAG, "InterstitialADHelper xm onAdLoadFailed $errorCode $errorMsg")
        noAd()
    }

    override fun onAdShow() { Log.i(AdManager.TAG, "InterstitialADHelper xm onAdShow") }
    override fun onAdClick() { Log.i(AdManager.TAG, "InterstitialADHelper xm onAdClick") }

    override fun onAdClosed() {
        if (!finished.element) {
            finished.element = true
            // Here the callback runs before the ad is destroyed, while noAd destroys the ad first.
            onClose()
            (adRef.element as InterstitialAd?)?.destroy()
            adRef.element = null
        }
    }

    override fun onRenderFail(code: Int, msg: String?) {
        Log.i(AdManager.TAG, "InterstitialADHelper xm onRenderFail $code $msg")
        noAd()
    }

    private fun noAd() {
        if (!finished.element) {
            finished.element = true
            (adRef.element as InterstitialAd?)?.destroy()
            adRef.element = null
            onNoAd()
        }
    }
}
