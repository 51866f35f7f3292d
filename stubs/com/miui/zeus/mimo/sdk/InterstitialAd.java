/* Stand-in for the Xiaomi Mimo ad SDK's InterstitialAd: the load succeeds on the main thread, and show covers the activity with an "AD" placeholder and reports it shown, then closed. */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView view;

    public void loadAd(ADParams params, InterstitialAdLoadListener listener) {
        // Ignores the request; onAdLoadFailed is never called.
        main.post(listener::onAdLoadSuccess);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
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
            listener.onAdShow();
            // Closes one main-thread turn later with no user input, whereas the real ad closes
            // when the user dismisses it.
            main.post(listener::onAdClosed);
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }
}
