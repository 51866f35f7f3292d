/*
 * Receives the result of a CSJ full-screen video load. On success it stores the ad, attaches a
 * close listener that shares this flag and ad reference, and shows the ad on the given activity.
 * On error it clears the reference and calls the fail callback once. Because the BooleanRef is
 * shared, only one of the fail or close callbacks ever runs.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlin.jvm.internal.Ref

class CsjFullScreenVideoLoadListener(
    val activity: Activity,
    val onFailCallback: () -> Unit,
    val onCloseCallback: () -> Unit,
    val loadedFlag: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<Any?>,
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.d(AdManager.TAG, "InterstitialFull csj $code   $message")
        // Guarded so that repeated errors, or an error after the ad was already closed, do not
        // call the fail callback a second time.
        if (!loadedFlag.element) {
            loadedFlag.element = true
            adRef.element = null
            onFailCallback.invoke()
        }
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        adRef.element = ad
        // The listener is attached before showing. A null ad leaves adRef null, skips both calls
        // and invokes neither callback.
        ad?.setFullScreenVideoAdInteractionListener(CsjFullScreenInteractionListener(onCloseCallback, loadedFlag, adRef))
        (adRef.element as TTFullScreenVideoAd?)?.showFullScreenVideoAd(activity)
    }

    override fun onFullScreenVideoCached() {}
    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
}
