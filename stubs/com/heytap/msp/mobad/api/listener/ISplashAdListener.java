/* Stand-in for the OPPO (HeyTap) ad SDK's ISplashAdListener: the splash events that the app handles. */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow(String msg);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);
}
