/* Stand-in for the CSJ (Pangle) ad SDK's CSJSplashAd: its view is a plain "AD" placeholder, and once the app sets a listener it reports the ad shown, then closed when its three-second countdown ends. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class CSJSplashAd {
    private final Context context;
    private View splashView;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = PlaceholderAd.view(context);
        }
        return splashView;
    }

    // The app adds the view right after this call, so the posted show finds it in place
    public void setSplashAdListener(SplashAdListener listener) {
        PlaceholderAd.post(() -> {
            listener.onSplashAdShow(this);
            PlaceholderAd.postDelayed(() -> listener.onSplashAdClose(this, 0), 3000);
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
