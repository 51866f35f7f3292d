/* Stand-in for the Xiaomi Mimo ad SDK's RewardVideoAd: the load succeeds, and show covers the activity with an "AD" placeholder and reports it presented, watched and dismissed. */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class RewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView view;

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        // Ignores the slot id and never calls onAdLoadFailed.
        main.post(listener::onAdLoadSuccess);
    }

    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        loadAd(params.getUpId(), listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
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
            listener.onAdPresent();
            // Completion, then dismissal, follow one main-thread turn apart with no video played,
            // whereas the real ad plays a video and waits for the user to close it.
            main.post(() -> {
                listener.onVideoComplete();
                main.post(() -> {
                    destroy();
                    listener.onAdDismissed();
                });
            });
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onVideoComplete();

        void onAdDismissed();
    }
}
