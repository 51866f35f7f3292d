/*
 * Handles click, close and show events from a displayed CSJ splash ad for a SplashADView. A click
 * only marks the view as clicked, a close reports TRUE to the success callback, and a show is only
 * logged.
 */
package com.garvovex.gdt.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import callback.BooleanCallback;

public final class SplashAdEventListener implements
        CSJSplashAd.SplashAdListener {

    public final SplashADView view;
    public final BooleanCallback succeedCallback;

    public SplashAdEventListener(SplashADView view, BooleanCallback succeedCallback) {
        this.view = view;
        this.succeedCallback = succeedCallback;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd csjSplashAd) {
        kotlin.io.b.u(csjSplashAd, "csjSplashAd");
        Log.i(AdSdkManager.instance.getTAG(), "SplashADView csj onSplashAdClick");
        // Records the click on the view without ending the splash flow.
        this.view.setClick(true);
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        kotlin.io.b.u(csjSplashAd, "csjSplashAd");
        Log.i(AdSdkManager.instance.getTAG(), "SplashADView csj onSplashAdClose");
        // Closing is the only event here that ends the splash flow, passing TRUE to the caller.
        succeedCallback.invoke(Boolean.TRUE);
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd csjSplashAd) {
        kotlin.io.b.u(csjSplashAd, "csjSplashAd");
        Log.i(AdSdkManager.instance.getTAG(), "SplashADView csj onSplashAdShow");
    }
}
