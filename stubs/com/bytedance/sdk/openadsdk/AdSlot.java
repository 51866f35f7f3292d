/* Stand-in for the CSJ (Pangle) ad SDK's AdSlot: the request settings that the app builds; the stand-in loaders read none of them. */
package com.bytedance.sdk.openadsdk;

/**
 * Only the code id reaches the built slot: orientation, load type and image size stay in the
 * builder, unlike the SDK's AdSlot, which keeps them.
 */
public final class AdSlot {
    private final String codeId;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private String codeId = "";
        private int orientation;
        private TTAdLoadType adLoadType;
        private int width;
        private int height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
