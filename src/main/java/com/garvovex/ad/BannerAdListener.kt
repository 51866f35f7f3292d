/*
 * Huawei banner listener that ends a banner session once, on close or on failure. A shared
 * finishedFlag guards both paths, so the caller hears at most one of onClosed or onFailed. Close
 * runs onClosed before destroying the banner. Failure clears the container and destroys the banner
 * before calling onFailed. Both paths null bannerRef so the destroyed view is not reached again.
 */
package com.garvovex.ad

import android.util.Log
import com.huawei.hms.ads.AdListener
import com.garvovex.ad.AdManager.TAG
import kotlin.jvm.internal.Ref

class BannerAdListener(
    private val finishedFlag: Ref.BooleanRef,
    private val adContainer: BannerView,
    private val bannerRef: Ref.ObjectRef<com.huawei.hms.ads.banner.BannerView?>,
    private val onFailed: () -> Unit,
    private val onClosed: () -> Unit
) : AdListener() {
    override fun onAdClosed() {
        Log.i(TAG, "BannerView hw onAdClosed")
        // Once a path sets the flag, any later close or failure event becomes a log-only no-op.
        if (!finishedFlag.element) {
            finishedFlag.element = true
            onClosed()
            bannerRef.element?.destroy()
            bannerRef.element = null
        }
    }

    override fun onAdFailed(errorCode: Int) {
        Log.i(TAG, "BannerView hw onAdFailed $errorCode")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            adContainer.removeAllViews()
            bannerRef.element?.destroy()
            bannerRef.element = null
            onFailed()
        }
    }

    override fun onAdClicked() { Log.i(TAG, "BannerView hw onAdClicked") }
    override fun onAdOpened() { Log.i(TAG, "BannerView hw onAdOpened") }
    override fun onAdLoaded() { }
    override fun onAdLeave() { Log.i(TAG, "BannerView  hw onAdLeave") }
}
