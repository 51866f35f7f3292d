/*
 * Tracks a Huawei splash ad through load, load failure and dismissal. A load fires
 * onLoadedCallback once. A load failure only clears loadSucceeded. The outcome is reported at
 * dismissal: onSucceedCallback if loadSucceeded is still true, otherwise onFailCallback. Both
 * outcomes share the dismissedFlag guard.
 */
package com.garvovex.ad

import android.util.Log
import com.huawei.hms.ads.splash.SplashView
import kotlin.jvm.internal.Ref

class SplashAdListener2(
    val loadedFlag: Ref.BooleanRef,
    val onLoadedCallback: () -> Unit,
    val loadSucceeded: Ref.BooleanRef,
    val dismissedFlag: Ref.BooleanRef,
    val onSucceedCallback: () -> Unit,
    val adViewRef: Ref.ObjectRef<SplashView?>,
    val onFailCallback: () -> Unit,
) : SplashView.SplashAdLoadListener() {
    override fun onAdLoaded() {
        Log.i(AdManager.TAG, "onAdLoaded")
        if (!loadedFlag.element) {
            loadedFlag.element = true
            onLoadedCallback.invoke()
        }
    }

    override fun onAdDismissed() {
        Log.i(AdManager.TAG, "onAdDismissed hw loadSucceed${loadSucceeded.element}")
        // The two branches clean up in opposite order. The success path calls back before
        // destroying the view, and the failure path destroys the view first.
        if (loadSucceeded.element) {
            if (!dismissedFlag.element) {
                dismissedFlag.element = true
                onSucceedCallback.invoke()
                adViewRef.element?.destroyView()
                adViewRef.element = null
            }
        } else {
            if (!dismissedFlag.element) {
                dismissedFlag.element = true
                adViewRef.element?.destroyView()
                adViewRef.element = null
                onFailCallback.invoke()
            }
        }
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.i(AdManager.TAG, "onAdFailedToLoad $errorCode")
        // Nothing is reported here. A failed load reaches onFailCallback only through a later
        // onAdDismissed.
        loadSucceeded.element = false
    }
}
