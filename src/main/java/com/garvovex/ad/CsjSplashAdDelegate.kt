/*
 * Listens to a displayed CSJ splash ad and forwards show, click and close to the caller's lambdas,
 * logging each event under AdManager.TAG.
 */
package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlin.jvm.internal.Ref

class CsjSplashAdDelegate(
    val onShow: () -> Unit,
    val onClick: () -> Unit,
    val closedFlag: Ref.BooleanRef,
    val onClose: () -> Unit
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd) { Log.i(AdManager.TAG, "SplashADView csj onSplashAdShow"); onShow() }
    /**
     * closedFlag is the same BooleanRef that CsjSplashLoadListener uses for its failures. After a
     * load or render failure, a close does not call onClose, and after a close no failure calls
     * onFail.
     */
    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) { Log.i(AdManager.TAG, "SplashADView csj onSplashAdClose"); if (!closedFlag.element) { closedFlag.element = true; onClose() } }
    override fun onSplashAdClick(ad: CSJSplashAd) { Log.i(AdManager.TAG, "SplashADView csj onSplashAdClick"); onClick() }
}
