/*
 * GDT splash listener that shows the ad in adContainer as soon as it loads. Two guards work
 * separately. loadedFlag fires onLoaded at most once. finishedFlag, shared with the caller, lets
 * only the first ending path run: a show exception or dismissal calls onDismiss, no ad calls
 * onNoAd. Clicks call onClick every time, unguarded.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.garvovex.ad.AdManager.TAG
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class SplashAdListener(
    private val finishedFlag: Ref.BooleanRef,
    private val onDismiss: () -> Unit,
    private val splashAdRef: Ref.ObjectRef<SplashAD?>,
    private val onNoAd: () -> Unit,
    private val onClick: () -> Unit,
    private val loadedFlag: Ref.BooleanRef,
    private val onLoaded: () -> Unit,
    private val adContainer: FrameLayout
) : SplashADListener {
    override fun onADLoaded(expireTimestamp: Long) {
        // Load is reported even if showing fails right after, since loadedFlag is separate from
        // finishedFlag.
        if (!loadedFlag.element) { loadedFlag.element = true; onLoaded() }
        Log.i(TAG, "SplashADView onADLoaded ${expireTimestamp}")
        try {
            // 设置下载弹窗监听器
            if (AdConfig.USE_CUSTOM_DIALOG) {
                Log.i(TAG, "")
                // The listener is attached before showFullScreenAd so it is in place for the shown
                // ad.
                splashAdRef.element?.setDownloadConfirmListener(DownloadConfirm.helper)
            }
            splashAdRef.element?.showFullScreenAd(adContainer)
        } catch (e: Exception) {
            // A failed show is reported as a dismissal, not as no ad, so the caller takes the
            // onDismiss path.
            Log.e(TAG, "SplashADView showFullScreenAd 出错: ${e.message}")
            if (!finishedFlag.element) {
                finishedFlag.element = true
                onDismiss()
                splashAdRef.element = null
            }
        }
    }

    override fun onNoAD(adError: AdError?) {
        Log.i(TAG, "" + adError?.errorCode + " " + adError?.errorMsg)
        if (!finishedFlag.element) {
            finishedFlag.element = true
            splashAdRef.element = null
            onNoAd()
        }
    }
    override fun onADTick(millisUntilFinished: Long) { Log.i(TAG, "SplashADView onADTick $millisUntilFinished") }
    /**
     * onClick has no flag check, so it can run after the session has finished or several times.
     */
    override fun onADClicked() { Log.i(TAG, "SplashADView onADClicked"); onClick() }
    override fun onADDismissed() {
        Log.i(TAG, "SplashADView onADDismissed")
        if (!finishedFlag.element) { finishedFlag.element = true; onDismiss(); splashAdRef.element = null }
    }
    override fun onADPresent() { Log.i(TAG, "SplashADView onADPresent") }
    override fun onADExposure() { Log.i(TAG, "SplashADView onADExposure") }
}
