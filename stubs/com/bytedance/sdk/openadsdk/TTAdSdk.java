/* Stand-in for the CSJ (Pangle) ad SDK's TTAdSdk: init and start succeed at once, and the ad manager hands out a TTAdNative that loads placeholder ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    // Reports success on the main thread, as the SDK reports its start asynchronously
    public static void start(Callback callback) {
        PlaceholderAd.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
