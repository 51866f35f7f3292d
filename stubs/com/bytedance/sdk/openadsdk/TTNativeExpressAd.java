/* Stand-in for the CSJ (Pangle) ad SDK's TTNativeExpressAd: only the release that the app calls. */
package com.bytedance.sdk.openadsdk;

public class TTNativeExpressAd {
    public void destroy() {
    }
}
