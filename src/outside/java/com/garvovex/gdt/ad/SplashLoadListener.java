/*
 * Receives CSJ splash load and render results for a SplashADView and decides how the splash flow
 * ends. On a load failure, an empty gdtId ends the flow at once with TRUE; otherwise a GDT
 * full-screen splash is fetched in the same view. A successful render puts the CSJ splash view
 * into the container and hands later events to SplashAdEventListener. Load success and render
 * failure are only logged.
 */
package com.garvovex.gdt.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.splash.SplashAD;

import callback.BooleanCallback;

public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {


    public final SplashADView view;
    public final String gdtId;
    public final String csjId;
    public final int fetchDelay;
    public final BooleanCallback succeedCallback;

    public SplashLoadListener(SplashADView view,String csjId,int fetchDelay,BooleanCallback succeedCallback) {
        this.view = view;
        // The GDT slot id is set here rather than passed in, so whether the fallback branch runs
        // depends on this value being non-empty.
        this.gdtId = "YOUR_GDT_SPLASH_ID";
        this.csjId = csjId;
        this.fetchDelay = fetchDelay;
        this.succeedCallback = succeedCallback;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError csjAdError) {
        kotlin.io.b.u(gdtId, "gdtId");
        kotlin.io.b.u(csjId, "csjId");
        kotlin.io.b.u(succeedCallback, "succeedInvoke");
        // 穿山甲加载失败, 没有广点通广告位则直接结束, 否则改用广点通开屏
        if (gdtId.length() == 0) {
            succeedCallback.invoke(Boolean.TRUE);
        } else {
            Log.i(AdSdkManager.instance.getTAG(), "SplashADView xm loadGdtAD");
            // Empties the container before the GDT fallback starts.
            view.binding.splashContainer.removeAllViews();
            // The GDT ad gets its own listener with the same success callback, and fetchDelay is
            // passed through as the SplashAD fetch delay argument.
            view.gdtSplashAd = new SplashAD(view.getContext(), gdtId, new GdtSplashAdListener(view, succeedCallback), fetchDelay);
            view.gdtSplashAd.fetchFullScreenAdOnly();
        }
        // csjAdError may be null, in which case both the code and the message are printed as null.
        String text = "SplashADView csj onSplashLoadFail " +
                ((csjAdError != null)? csjAdError.getCode() : null) +
                "  " +
                ((csjAdError != null)? csjAdError.getMsg() : null);
        Log.i(AdSdkManager.instance.getTAG(), text);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd Csjsplashad) {
        Log.i(AdSdkManager.instance.getTAG(), "SplashADView csj onSplashLoadSuccess");
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        String text = "SplashADView csj onSplashRenderFail.  " +
                ((csjAdError != null)? csjAdError.getCode() : null) +
                "  " +
                ((csjAdError != null)? csjAdError.getMsg() : null);
        Log.i(AdSdkManager.instance.getTAG(), text);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.i(AdSdkManager.instance.getTAG(), "SplashADView csj onSplashRenderSuccess");
        // A null ad after rendering ends the flow with FALSE instead of TRUE.
        if (csjSplashAd == null) {
            succeedCallback.invoke(Boolean.FALSE);
            return;
        }
        kotlin.io.b.u(succeedCallback, "succeedInvoke");
        // Later click, close and show events for this ad go to SplashAdEventListener, which shares
        // the same view and callback.
        csjSplashAd.setSplashAdListener(new SplashAdEventListener(view, succeedCallback));
        View splashView = csjSplashAd.getSplashView();
        // Old children are removed first, so the rendered splash view is the only child in the
        // container.
        view.binding.splashContainer.removeAllViews();
        view.binding.splashContainer.addView(splashView);
    }
}
