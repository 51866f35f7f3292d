/* Stand-in for the GDT (Tencent Ads) SDK's SplashADListener: the splash events that the app handles. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onADExposure();
}
