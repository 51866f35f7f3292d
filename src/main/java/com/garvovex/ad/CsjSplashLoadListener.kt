/*
 * Handles the CSJ splash load and render callbacks. A successful render attaches a
 * CsjSplashAdDelegate and puts the ad's view into the container. Every failure path goes through
 * loadedFlag, so onFail fires at most once. The same flag later guards the close callback.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlin.jvm.internal.Ref

class CsjSplashLoadListener(
    val loadedFlag: Ref.BooleanRef,
    val onFail: () -> Unit,
    val container: FrameLayout,
    val onShow: () -> Unit,
    val onClick: () -> Unit,
    val onClose: () -> Unit
) : TTAdNative.CSJSplashAdListener {
    /**
     * Only logs. The view is not added until render succeeds.
     */
    override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) { Log.i(AdManager.TAG, "SplashADView csj onSplashLoadSuccess") }
    /**
     * Also sets the flag that onClose checks, so a later close is ignored.
     */
    override fun onSplashLoadFail(error: CSJAdError?) { Log.i(AdManager.TAG, "SplashADView csj onSplashLoadFail ${error?.code}  ${error?.msg}"); if (!loadedFlag.element) { loadedFlag.element = true; onFail() } }
    override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
        Log.i(AdManager.TAG, "SplashADView csj onSplashRenderSuccess")
        val ad = splashAd
        // A successful render with no ad object is handled exactly like a render failure.
        if (ad == null) { if (!loadedFlag.element) { loadedFlag.element = true; onFail() }; return }
        // loadedFlag is passed as the close flag, so failure and close share one fire-once guard.
        ad.setSplashAdListener(CsjSplashAdDelegate(onShow, onClick, loadedFlag, onClose))
        val v = ad.splashView
        // Clearing the container first leaves the splash view as its only child.
        container.removeAllViews()
        container.addView(v)
    }
    override fun onSplashRenderFail(splashAd: CSJSplashAd?, error: CSJAdError?) { Log.i(AdManager.TAG, "SplashADView csj onSplashRenderFail.  ${error?.code}  ${error?.msg}"); if (!loadedFlag.element) { loadedFlag.element = true; onFail() } }
}
