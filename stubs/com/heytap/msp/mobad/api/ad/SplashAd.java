/* Stand-in for the OPPO (HeyTap) ad SDK's SplashAd: creating it covers the activity with an "AD" placeholder and reports it shown, then dismissed, on the main thread. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public final class SplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView view;

    /**
     * This stub ignores posId and params. Creating it alone shows the placeholder and reports
     * onAdShow and then onAdDismissed on the next main-thread messages, with no ad fetched and no
     * wait for the user.
     */
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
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
            main.post(listener::onAdDismissed);
        });
    }

    public void destroyAd() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
