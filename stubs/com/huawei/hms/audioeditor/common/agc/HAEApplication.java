// Stand-in for the HMS audio editor SDK (not served): its application settings.
package com.huawei.hms.audioeditor.common.agc;

/**
 * Stand-in for the HMS audio editor SDK's application settings (not served): holds the API key
 * that the app sets after consent.
 */
public class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();
    private String apiKey;

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
