/* Stand-in for the CSJ (Pangle) ad SDK's TTAdConfig: holds the init settings that the app builds. */
package com.bytedance.sdk.openadsdk;

/**
 * Only the app id reaches the built config: multi-process, notification, custom controller,
 * download network type, data and debug settings stay in the builder and are dropped, whereas the
 * SDK's TTAdConfig keeps them.
 */
public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId = "";
        private boolean supportMultiProcess;
        private boolean allowShowNotify;
        private TTCustomController customController;
        private int directDownloadNetworkType;
        private String data;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder directDownloadNetworkType(int networkType) {
            this.directDownloadNetworkType = networkType;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
