/*
 * Defers showing an interstitial ad in one of two modes, fixed by which constructor is used. The
 * (Activity, ad) constructor sets type 0 for a regular show. The (ad, Activity) constructor sets
 * type 1 for full-screen display.
 */
package app.dispatch;

import android.app.Activity;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialShowRunnable implements Runnable {
    public final int type;
    public final Activity activity;
    public final BaseInterstitialAd ad;

    public InterstitialShowRunnable(Activity activity, BaseInterstitialAd baseInterstitialAd) {
        this.type = 0;
        this.activity = activity;
        this.ad = baseInterstitialAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Activity activity = this.activity;
        BaseInterstitialAd baseInterstitialAd = this.ad;
        switch (i) {
            case 0:
                // A null activity falls back to the no-argument show overload.
                if (activity != null) {
                    baseInterstitialAd.show(activity);
                    return;
                } else {
                    baseInterstitialAd.show();
                    return;
                }
            default:
                // Full-screen mode passes the activity even when it is null, with no fallback.
                baseInterstitialAd.showFullScreenAD(activity);
                return;
        }
    }

    public InterstitialShowRunnable(BaseInterstitialAd baseInterstitialAd, Activity activity) {
        this.type = 1;
        this.ad = baseInterstitialAd;
        this.activity = activity;
    }
}
