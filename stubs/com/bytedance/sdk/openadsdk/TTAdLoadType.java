/* Stand-in for the CSJ (Pangle) ad SDK's TTAdLoadType: the load mode named in an AdSlot. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
