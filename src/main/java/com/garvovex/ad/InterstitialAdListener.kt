/*
 * Huawei interstitial listener that shows the ad as soon as it loads and ends the session through
 * one of two callbacks. finishedFlag, shared with the caller, makes sure at most one of onFailed
 * or onClosed runs. interstitialRef is cleared on every finishing path.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.VideoConfiguration
import com.garvovex.ad.AdManager.TAG
import kotlin.jvm.internal.Ref

class InterstitialAdListener(
    private val activity: Activity?,
    private val onFailed: () -> Unit,
    private val onClosed: () -> Unit,
    private val finishedFlag: Ref.BooleanRef,
    private val interstitialRef: Ref.ObjectRef<InterstitialAd?>
) : AdListener() {
    /**
     * Applies the video configuration before showing, so it is in place when playback starts.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        val configuration = VideoConfiguration.Builder().apply {
            setAutoPlayNetwork(0)
            setStartMuted(true)
        }.build()
        interstitialRef.element?.setVideoConfiguration(configuration)
        // A load callback without a ready ad counts as a failure, handled in the else branch.
        if (interstitialRef.element?.isLoaded == true) {
            // When activity is null, nothing is shown and no callback runs, so the session stays
            // open.
            activity?.let { act ->
                if (!act.isFinishing && !act.isDestroyed) {
                    interstitialRef.element?.show(act)
                } else if (!finishedFlag.element) {
                    finishedFlag.element = true
                    interstitialRef.element = null
                    onFailed()
                }
            }
        } else {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                interstitialRef.element = null
                onFailed()
            }
        }
    }

    override fun onAdFailed(errorCode: Int) {
        super.onAdFailed(errorCode)
        Log.i(TAG, "InterstitialADHelper hw onAdFailed $errorCode")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            interstitialRef.element = null
            onFailed()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if (!finishedFlag.element) {
            finishedFlag.element = true
            // onClosed runs before the reference is dropped.
            onClosed()
            interstitialRef.element = null
        }
    }
}
