package com.garvovex.edit.music.ad

import android.app.Activity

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
}
