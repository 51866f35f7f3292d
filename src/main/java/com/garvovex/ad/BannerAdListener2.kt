/*
 * Manages the lifecycle of one unified banner ad and tears it down at most once. The caller and
 * this listener share a finished flag and a banner reference through Ref cells. Whichever of no-ad
 * or close arrives first sets the flag, clears the container, destroys the banner, nulls the
 * reference and runs its callback. Any later terminal event does nothing. Receiving an ad attaches
 * the download confirm helper, and the other events only log.
 */
package com.garvovex.ad

import android.util.Log
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class BannerAdListener2(
    private val finished: Ref.BooleanRef,
    private val container: BannerView,
    private val bannerRef: Ref.ObjectRef<UnifiedBannerView?>,
    private val onNoAd: () -> Unit,
    private val onClose: () -> Unit,
) : UnifiedBannerADListener {

    override fun onNoAD(err: AdError?) {
        Log.i(AdManager.TAG, "BannerView onNoAD ${err?.errorCode} ${err?.errorMsg}")
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            bannerRef.element?.destroy()
            bannerRef.element = null
            onNoAd()
        }
    }

    override fun onADReceive() {
        Log.i(AdManager.TAG, "BannerView onADReceive")
        bannerRef.element?.setDownloadConfirmListener(DownloadConfirm.helper)
    }

    override fun onADExposure() {
        Log.i(AdManager.TAG, "BannerView onADExposure")
    }

    override fun onADClosed() {
        Log.i(AdManager.TAG, "BannerView onADClosed")
        // This runs before the finished check. After a first teardown the reference is null, so
        // the safe call does nothing.
        bannerRef.element?.setRefresh(0)
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            bannerRef.element?.destroy()
            bannerRef.element = null
            onClose()
        }
    }

    override fun onADClicked() {
        Log.i(AdManager.TAG, "BannerView onADClicked")
    }

    override fun onADLeftApplication() {
        Log.i(AdManager.TAG, "BannerView onADLeftApplication")
    }
}
