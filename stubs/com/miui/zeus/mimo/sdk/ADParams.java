/* Stand-in for the Xiaomi Mimo ad SDK's ADParams: the ad request that the app builds (slot id and size). */
package com.miui.zeus.mimo.sdk;

public final class ADParams {
    private final String upId;

    private ADParams(Builder builder) {
        this.upId = builder.upId;
    }

    public String getUpId() {
        return upId;
    }

    public static final class Builder {
        private String upId = "";
        private int width;
        private int height;

        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ADParams build() {
            return new ADParams(this);
        }
    }
}
