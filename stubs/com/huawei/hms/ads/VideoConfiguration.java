/* Stand-in for the Huawei Ads SDK's VideoConfiguration: the video settings that the app builds; the stand-in's ads have no video. */
package com.huawei.hms.ads;

public final class VideoConfiguration {
    private VideoConfiguration() {
    }

    public static final class Builder {
        private int autoPlayNetwork;
        private boolean startMuted;

        public Builder setAutoPlayNetwork(int autoPlayNetwork) {
            this.autoPlayNetwork = autoPlayNetwork;
            return this;
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
