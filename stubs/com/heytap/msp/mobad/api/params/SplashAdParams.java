/* Stand-in for the OPPO (HeyTap) ad SDK's SplashAdParams: the splash settings that the app builds. */
package com.heytap.msp.mobad.api.params;

/**
 * Stores the timeout, title and description that the builder set, but no code here ever reads
 * them.
 */
public final class SplashAdParams {
    private final long fetchTimeout;
    private final String title;
    private final String desc;

    private SplashAdParams(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.title = builder.title;
        this.desc = builder.desc;
    }

    public static final class Builder {
        private long fetchTimeout;
        private String title;
        private String desc;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
