/*
 * Adapts the Oppo ISplashAdListener to the caller's lambdas. One flag makes onShow fire once
 * across both onAdShow overloads. A second flag makes dismissal and failure mutually exclusive,
 * and either one destroys the ad and clears its Ref.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.SplashAd
import com.heytap.msp.mobad.api.listener.ISplashAdListener
import kotlin.jvm.internal.Ref

class SplashAdDelegate(
    val shownFlag: Ref.BooleanRef,
    val onShow: () -> Unit,
    val dismissedFlag: Ref.BooleanRef,
    val splashAdRef: Ref.ObjectRef<SplashAd?>,
    val onFail: () -> Unit,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit
) : ISplashAdListener {
    /**
     * Both overloads check the same shownFlag, so a double show notification calls onShow only
     * once.
     */
    override fun onAdShow(msg: String?) { if (!shownFlag.element) { shownFlag.element = true; onShow() } }
    override fun onAdShow() { if (!shownFlag.element) { shownFlag.element = true; onShow() } }
    override fun onAdClick() { onClick() }
    /**
     * onDismiss runs before the ad is destroyed, so the caller still sees a live ad during its
     * callback.
     */
    override fun onAdDismissed() { if (!dismissedFlag.element) { dismissedFlag.element = true; onDismiss(); splashAdRef.element?.destroyAd(); splashAdRef.element = null } }
    /**
     * On failure the ad is destroyed before onFail runs. A failure reported after a dismissal, or
     * a second failure, is ignored.
     */
    override fun onAdFailed(code: Int, msg: String?) { if (!dismissedFlag.element) { dismissedFlag.element = true; splashAdRef.element?.destroyAd(); splashAdRef.element = null; onFail() } }
    override fun onAdFailed(msg: String?) { if (!dismissedFlag.element) { dismissedFlag.element = true; splashAdRef.element?.destroyAd(); splashAdRef.element = null; onFail() } }
}
