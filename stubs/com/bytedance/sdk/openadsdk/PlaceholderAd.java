/* Stand-in for the CSJ (Pangle) ad SDK, shared by its stand-in classes: the plain "AD" view they show and the main-thread posts they report through. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    // Callbacks run on the main thread, one message each, in the order they are posted
    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    // Full-screen ads cover the activity's content until they close
    static View showOver(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView view = view(activity);
        if (content != null) {
            content.addView(view);
        }
        return view;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
