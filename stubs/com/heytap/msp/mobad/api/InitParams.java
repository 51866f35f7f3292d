/* Stand-in for the OPPO (HeyTap) ad SDK's InitParams: the init settings that the app builds. */
package com.heytap.msp.mobad.api;

public final class InitParams {
    private final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static final class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
