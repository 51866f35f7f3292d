/*
 * Receives the result of a CSJ express ad load for a banner container. An error or an empty list
 * goes through AdSdkInitializer.dismissExpressAd with the fail callback. A loaded ad gets
 * interaction and dislike listeners, then its view is added to the container and rendered. Every
 * path receives the same doneFlag, container and adRef.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class NativeExpressAdListener2(
    val doneFlag: Ref.BooleanRef,
    container: BannerView,
    val adRef: Ref.ObjectRef<Any?>,
    val onFailCallback: () -> Unit,
    val context: Context?,
    val onFallbackCallback: () -> Unit,
) : TTAdNative.NativeExpressAdListener {
    /**
     * The BannerView is stored as a FrameLayout, the type DislikeCallback takes.
     */
    val container: FrameLayout = container
    override fun onError(errorCode: Int, errorMsg: String?) {
        Log.d(AdManager.TAG, "onError $errorCode   $errorMsg")
        AdSdkInitializer.dismissExpressAd(doneFlag, container, adRef, onFailCallback)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used. A null or empty list leaves adRef null and takes the failure
        // path below.
        adRef.element = ads?.firstOrNull()
        if (adRef.element == null) {
            AdSdkInitializer.dismissExpressAd(doneFlag, container, adRef, onFailCallback)
            return
        }
        (adRef.element as TTNativeExpressAd?)?.setExpressInteractionListener(
            NativeExpressAdListener(doneFlag, container, adRef, onFailCallback)
        )
        // With no context, the ad keeps its interaction listener but is never added to the
        // container or rendered. A context that is not an Activity passes null as the dislike
        // activity.
        val ctx = context ?: return
        (adRef.element as TTNativeExpressAd?)?.setDislikeCallback(
            ctx as? Activity,
            DislikeCallback(doneFlag, container, adRef, onFallbackCallback)
        )
        (adRef.element as TTNativeExpressAd?)?.let { ad ->
            container.addView(ad.expressAdView)
            // The view is added to the container before render is called.
            ad.render()
        }
    }
}
