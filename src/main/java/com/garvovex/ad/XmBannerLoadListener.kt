/*
 * Receives the Xiaomi banner load result. On success it shows the banner in the container with an
 * XmBannerInteractionListener. On failure it clears the container, destroys the banner and calls
 * onFail, guarded by loadedFlag.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.miui.zeus.mimo.sdk.BannerAd
import kotlin.jvm.internal.Ref

class XmBannerLoadListener(
    val activity: Activity?,
    val bannerRef: Ref.ObjectRef<BannerAd?>,
    val container: BannerView,
    val loadedFlag: Ref.BooleanRef,
    val onShow: () -> Unit,
    val onFail: () -> Unit
) : BannerAd.BannerLoadListener {
    /**
     * The show is skipped for a missing or closing activity. loadedFlag is passed on as the
     * interaction listener's teardown flag.
     */
    override fun onBannerAdLoadSuccess() { val a = activity ?: return; if (a.isFinishing || a.isDestroyed) return; bannerRef.element?.showAd(a, container, XmBannerInteractionListener(loadedFlag, container, bannerRef, onShow)) }
    override fun onAdLoadFailed(code: Int, errorMsg: String) { Log.i(AdManager.TAG, "BannerView xm onAdLoadFailed $code $errorMsg"); if (!loadedFlag.element) { loadedFlag.element = true; container.removeAllViews(); bannerRef.element?.destroy(); bannerRef.element = null; onFail() } }
}
