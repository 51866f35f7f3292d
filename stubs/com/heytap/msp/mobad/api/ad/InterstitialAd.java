/* Stand-in for the OPPO (HeyTap) ad SDK's InterstitialAd: the load is ready on the main thread, and show covers the activity with an "AD" placeholder and reports it shown, then closed. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private IInterstitialAdListener listener;
    private TextView view;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener != null) listener.onAdReady();
        });
    }

    /**
     * This stub shows the placeholder at once and reports onAdShow and then onAdClose on later
     * main-thread messages with no user action, and the placeholder stays until destroyAd. The
     * real interstitial closes when the user dismisses it.
     */
    public void showAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        main.post(() -> {
            if (listener != null) listener.onAdShow();
            main.post(() -> {
                if (listener != null) listener.onAdClose();
            });
        });
    }

    public void destroyAd() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
