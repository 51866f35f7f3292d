/* Stand-in for the GDT (Tencent Ads) SDK's RewardVideoAD: the load succeeds on the main thread, and show covers the activity with an "AD" placeholder and reports it shown, watched, rewarded and closed. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class RewardVideoAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;

    /**
     * Keeps only the listener: the position id and volume flag change nothing, and onError is
     * never called.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(listener::onADLoad);
    }

    public void showAD(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        main.post(() -> {
            listener.onADShow();
            main.post(() -> {
                listener.onVideoComplete();
                // The reward comes with an empty map, one main-thread turn after show, with no
                // video played.
                listener.onReward(new HashMap<>());
                main.post(() -> {
                    if (content != null) content.removeView(view);
                    listener.onADClose();
                });
            });
        });
    }
}
