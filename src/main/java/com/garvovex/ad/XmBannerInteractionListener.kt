/*
 * Receives interaction events for a shown Xiaomi banner. Show, click and render results are only
 * logged. Dismissal clears the container, destroys the banner and calls onDismiss, once per flag.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.miui.zeus.mimo.sdk.BannerAd
import kotlin.jvm.internal.Ref

class XmBannerInteractionListener(
    val destroyedFlag: Ref.BooleanRef,
    val container: FrameLayout,
    val bannerRef: Ref.ObjectRef<BannerAd?>,
    val onDismiss: () -> Unit
) : BannerAd.BannerInteractionListener {
    override fun onAdShow() { Log.i(AdManager.TAG, "BannerView xm onAdShow") }
    override fun onAdClick() { Log.i(AdManager.TAG, "BannerView xm onAdClick") }
    /**
     * The flag comes from XmBannerLoadListener's loadedFlag, so this teardown and a load failure's
     * teardown cannot both run.
     */
    override fun onAdDismiss() { Log.i(AdManager.TAG, "BannerView xm onAdDismiss"); if (!destroyedFlag.element) { destroyedFlag.element = true; container.removeAllViews(); bannerRef.element?.destroy(); bannerRef.element = null; onDismiss() } }
    override fun onRenderFail(code: Int, msg: String?) { Log.i(AdManager.TAG, "BannerView xm onRenderFail $code $msg") }
    override fun onRenderSuccess() { Log.i(AdManager.TAG, "BannerView xm onRenderSuccess") }
}
