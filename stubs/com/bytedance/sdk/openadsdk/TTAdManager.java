/* Stand-in for the CSJ (Pangle) ad SDK's TTAdManager: creates the TTAdNative loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
