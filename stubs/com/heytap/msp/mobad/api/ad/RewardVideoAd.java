/* Stand-in for the OPPO (HeyTap) ad SDK's RewardVideoAd: the load succeeds on the main thread, and show covers the activity with an "AD" placeholder and reports it played, rewarded and closed. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public final class RewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final IRewardVideoAdListener listener;
    private TextView view;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This stub ignores params and reports success on the next main-thread message without
     * fetching an ad.
     */
    public void loadAd(RewardVideoAdParams params) {
        main.post(listener::onAdSuccess);
    }

    /**
     * This stub reports play start, then play complete with onReward, then close, each on a later
     * main-thread message with no video played and no user action. The real ad plays a video that
     * the user watches and closes.
     */
    public void showAd() {
        ViewGroup content = context instanceof Activity
                ? ((Activity) context).findViewById(android.R.id.content) : null;
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        main.post(() -> {
            listener.onVideoPlayStart();
            main.post(() -> {
                listener.onVideoPlayComplete();
                listener.onReward();
                main.post(() -> {
                    destroyAd();
                    listener.onVideoPlayClose(0L);
                });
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
