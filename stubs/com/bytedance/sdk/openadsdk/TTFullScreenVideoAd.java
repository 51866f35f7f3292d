/* Stand-in for the CSJ (Pangle) ad SDK's TTFullScreenVideoAd: show covers the activity with an "AD" placeholder and reports it shown, complete and closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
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

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
