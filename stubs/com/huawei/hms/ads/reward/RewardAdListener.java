/* Stand-in for the Huawei Ads SDK's RewardAdListener: the rewarded ad's events that the app handles. */
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
    void onRewarded(Reward reward);

    void onRewardAdCompleted();

    void onRewardAdFailedToLoad(int errorCode);

    void onRewardAdOpened();

    void onRewardAdStarted();

    void onRewardAdClosed();

    void onRewardAdLoaded();

    void onRewardAdLeftApp();
}
