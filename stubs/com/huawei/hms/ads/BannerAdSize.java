/* Stand-in for the Huawei Ads SDK's BannerAdSize: the one size that the app asks for. */
package com.huawei.hms.ads;

public final class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);

    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
