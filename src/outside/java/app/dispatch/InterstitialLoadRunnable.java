/*
 * Defers loading an interstitial ad. Type 0 calls loadAd, and any other type calls
 * loadFullScreenAD on the same ad.
 */
package app.dispatch;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialLoadRunnable implements Runnable {
    /**
     * Fixed at construction and chooses which load call run makes.
     */
    public final int type;
    public final BaseInterstitialAd ad;

    public InterstitialLoadRunnable(BaseInterstitialAd baseInterstitialAd, int i) {
        this.type = i;
        this.ad = baseInterstitialAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.ad.loadAd();
                return;
            default:
                this.ad.loadFullScreenAD();
                return;
        }
    }
}
