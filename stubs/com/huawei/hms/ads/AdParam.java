/* Stand-in for the Huawei Ads SDK's AdParam: an empty request that the app builds. */
package com.huawei.hms.ads;

public final class AdParam {
    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
