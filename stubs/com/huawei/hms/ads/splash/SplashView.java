/* Stand-in for the Huawei Ads SDK's SplashView: load shows an "AD" placeholder in the view and reports it loaded, then dismissed, on the main thread. */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;

/**
 * Unlike the SDK, no splash ad is requested: the id, orientation and parameters are ignored, the
 * slogan and audio focus are only stored, and onAdFailedToLoad never fires.
 */
public class SplashView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int sloganResId;
    private int audioFocusType;

    public SplashView(Context context) {
        super(context);
    }

    public void setSloganResId(int resId) {
        this.sloganResId = resId;
    }

    public void setAudioFocusType(int type) {
        this.audioFocusType = type;
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        TextView view = new TextView(getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        main.post(() -> {
            listener.onAdLoaded();
            main.post(listener::onAdDismissed);
        });
    }

    public void destroyView() {
        removeAllViews();
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
