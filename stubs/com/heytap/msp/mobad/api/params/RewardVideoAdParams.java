/* Stand-in for the OPPO (HeyTap) ad SDK's RewardVideoAdParams: the request settings that the app builds; the stand-in reads none of them. */
package com.heytap.msp.mobad.api.params;

public final class RewardVideoAdParams {
    private RewardVideoAdParams() {
    }

    public static final class Builder {
        private long fetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
