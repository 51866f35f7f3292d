/*
 * Express-ad interaction listener that acts only on a render failure, passing the shared flag,
 * container, ad reference and dismissal callback to AdSdkInitializer.dismissExpressAd. Clicks,
 * shows and render successes are ignored.
 */
package com.garvovex.ad

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class NativeExpressAdListener(
    private val finishedFlag: Ref.BooleanRef,
    private val adContainer: FrameLayout,
    private val adRef: Ref.ObjectRef<Any?>,
    private val onDismiss: () -> Unit
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) { }
    override fun onAdShow(view: View?, type: Int) { }
    override fun onRenderSuccess(view: View?, width: Float, height: Float) { }
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        com.garvovex.ad.AdSdkInitializer.dismissExpressAd(finishedFlag, adContainer, adRef, onDismiss)
    }
}
