/* Stand-in for the Xiaomi Mimo ad SDK's BannerAd: the load succeeds on the main thread, and show puts an "AD" placeholder in the container and reports it rendered and shown; it stays until the app destroys it. */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class BannerAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView view;

    public void loadAd(ADParams params, BannerLoadListener listener) {
        main.post(listener::onBannerAdLoadSuccess);
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> {
            listener.onRenderSuccess();
            listener.onAdShow();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onRenderFail(int code, String msg);

        void onRenderSuccess();
    }
}
