/*
 * One listener serves both the com.qq.e unified interstitial and the heytap InterstitialAd. adRef
 * holds whichever ad the caller created, and each callback casts it to the matching type. The
 * listener shows the ad itself once it reports readiness, through render success or ad ready.
 * Failures and closes share the finished flag, so only the first terminal event destroys the ad,
 * clears adRef and calls onNoAd or onClose.
 */
package com.garvovex.ad

import android.util.Log
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class InterstitialAdListener2(
    private val finished: Ref.BooleanRef,
    private val adRef: Ref.ObjectRef<Any?>,
    private val onNoAd: () -> Unit,
    private val onClose: () -> Unit,
) : UnifiedInterstitialADListener, IInterstitialAdListener {

    // ===== 广点通 =====
    override fun onADReceive() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADReceive")
    }

    override fun onNoAD(err: AdError?) {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onNoAD ${err?.errorCode}  ${err?.errorMsg}")
        if (!finished.element) {
            finished.element = true
            (adRef.element as UnifiedInterstitialAD?)?.destroy()
            adRef.element = null
            onNoAd()
        }
    }

    override fun onADOpened() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADOpened")
    }

    override fun onADExposure() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADExposure")
    }

    override fun onADClicked() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADClicked")
    }

    override fun onADLeftApplication() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADLeftApplication")
    }

    override fun onADClosed() {
        // Unlike the failure paths, onClose runs before destroy, so the callback still sees adRef
        // set to the ad.
        if (!finished.element) {
            finished.element = true
            onClose()
            (adRef.element as UnifiedInterstitialAD?)?.destroy()
            adRef.element = null
        }
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADClosed")
    }

    override fun onRenderSuccess() {
        // Render success is where this listener shows the ad. When AdConfig.USE_CUSTOM_DIALOG is
        // set, the download confirm helper is attached first, so it is in place before show.
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onRenderSuccess")
        // 注册二次确认下载弹窗
        if (AdConfig.USE_CUSTOM_DIALOG) {
            Log.i(AdManager.TAG, "注册二次确认下载弹窗 InterstitialADHelper")
            (adRef.element as UnifiedInterstitialAD?)?.setDownloadConfirmListener(
                DownloadConfirm.helper)
        }
        (adRef.element as UnifiedInterstitialAD?)?.show()
    }

    override fun onRenderFail() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onRenderFail")
        // A render failure ends the ad the same way onNoAD does. Any later onNoAD or close is
        // ignored because of the flag.
        if (!finished.element) {
            finished.element = true
            (adRef.element as UnifiedInterstitialAD?)?.destroy()
            adRef.element = null
            onNoAd()
        }
    }

    override fun onVideoCached() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onVideoCached")
    }

    // ===== OPPO =====
    override fun onAdClick() {
    }

    override fun onAdShow() {
    }

    /**
     * The heytap ad is shown as soon as it is ready. The cast expects adRef to hold an
     * InterstitialAd at this point.
     */
    override fun onAdReady() {
        (adRef.element as InterstitialAd?)?.showAd()
    }

    override fun onAdClose() {
        if (!finished.element) {
            finished.element = true
            onClose()
            (adRef.element as InterstitialAd?)?.destroyAd()
            adRef.element = null
        }
    }

    /**
     * Both failure overloads run the same guarded teardown, so whichever one the SDK calls ends
     * the ad only once.
     */
    override fun onAdFailed(errMsg: String?) {
        if (!finished.element) {
            finished.element = true
            (adRef.element as InterstitialAd?)?.destroyAd()
            adRef.element = null
            onNoAd()
        }
    }

    override fun onAdFailed(errCode: Int, errMsg: String?) {
        if (!finished.element) {
            finished.element = true
            (adRef.element as InterstitialAd?)?.destroyAd()
            adRef.element = null
            onNoAd()
        }
    }
}
