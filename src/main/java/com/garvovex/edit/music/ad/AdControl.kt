package com.garvovex.edit.music.ad

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * Starts the ad SDKs and shows the ads that gate the app's steps.
 */
interface AdControl {
    /**
     * Starts the ad SDKs; exactly one of adStart or adFail runs when they are ready.
     */
    fun start(adStart: () -> Unit, adFail: () -> Unit)

    fun createInterstitial(activity: Activity, builder: AdBuilder.() -> Unit)

    /**
     * Shows a rewarded video; the builder's close gets true once it counts as watched.
     */
    fun createVideoAdView(activity: Activity, builder: AdBuilder.() -> Unit)

    fun showInterstitial(activity: Activity) = createInterstitial(activity) {}

    // Without an activity at hand, the interstitial shows over the top one
    fun showInterstitial(show: Boolean) {
        if (show) ActivityUtils.getTopActivity()?.let { showInterstitial(it) }
    }

    // A screen that sets up its ads with interstitial=true shows one at once
    fun initAd(activity: Activity, interstitial: Boolean) {
        if (interstitial) showInterstitial(activity)
    }
}
