/* Stand-in for the CSJ (Pangle) ad SDK's TTRewardVideoAd: show covers the activity with an "AD" placeholder and reports it shown, watched to the end and closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = PlaceholderAd.showOver(activity);
        PlaceholderAd.post(() -> {
            if (listener != null) listener.onAdShow();
            PlaceholderAd.post(() -> {
                if (listener != null) listener.onVideoComplete();
                PlaceholderAd.post(() -> {
                    PlaceholderAd.remove(view);
                    if (listener != null) listener.onAdClose();
                });
            });
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }
}
