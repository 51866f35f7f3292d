/* Stand-in for the GDT (Tencent Ads) SDK's RewardVideoAD: the app only keeps a field of this type, so it has no members. */
package com.qq.e.ads.rewardvideo;

public final class RewardVideoAD {
    private RewardVideoAD() {
    }
}
