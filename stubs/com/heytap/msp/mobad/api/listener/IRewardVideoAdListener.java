/* Stand-in for the OPPO (HeyTap) ad SDK's IRewardVideoAdListener: the rewarded video's events that the app handles. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdFailed(int errorCode, String errorMsg);

    void onAdFailed(String errorMsg);

    void onAdSuccess();

    void onAdClick(long time);

    void onReward(Object... args);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long time);
}
