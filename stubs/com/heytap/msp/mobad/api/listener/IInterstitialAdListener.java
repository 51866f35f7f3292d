/* Stand-in for the OPPO (HeyTap) ad SDK's IInterstitialAdListener: the interstitial's events that the app handles. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdClick();

    void onAdShow();

    void onAdReady();

    void onAdClose();

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);
}
