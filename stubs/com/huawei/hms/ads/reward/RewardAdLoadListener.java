/* Stand-in for the Huawei Ads SDK's RewardAdLoadListener: the rewarded ad's load result, each doing nothing unless the app overrides it. */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
