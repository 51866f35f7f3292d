/* Stand-in for the Huawei Ads SDK's RewardAd: the load succeeds on the main thread, and show covers the activity with an "AD" placeholder and reports it opened, watched, rewarded and closed. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;

/**
 * Unlike the SDK, which requests an ad for the id and can report a load failure, this ignores the
 * context and id, always succeeds, and never calls either onRewardAdFailedToLoad.
 */
public final class RewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardAdListener listener;
    private boolean loaded;
    private TextView view;

    public RewardAd(Context context, String adId) {
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener loadListener) {
        main.post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardAdLoaded();
            loadListener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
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
            if (listener != null) {
                listener.onRewardAdOpened();
                listener.onRewardAdStarted();
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onRewardAdCompleted();
                    listener.onRewarded(new Reward());
                }
                main.post(() -> {
                    destroy();
                    if (listener != null) listener.onRewardAdClosed();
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
}
