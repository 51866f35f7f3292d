/* Stand-in for the GDT (Tencent Ads) SDK's UnifiedBannerView: the load puts an "AD" placeholder in the view and reports it received and exposed on the main thread; it stays until the app destroys it. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.DownloadConfirmListener;

public class UnifiedBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener downloadConfirmListener;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        TextView view = new TextView(getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        main.post(() -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void setRefresh(int seconds) {
        this.refresh = seconds;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void destroy() {
        removeAllViews();
    }
}
