/* Stand-in for the Huawei Ads SDK's HwAds: init does nothing more. */
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {
    }

    public static void init(Context context) {
    }
}
