/* Stand-in for the Huawei Ads SDK's Reward: the reward handed to onRewarded. */
package com.huawei.hms.ads.reward;

public final class Reward {
    Reward() {
    }
}
