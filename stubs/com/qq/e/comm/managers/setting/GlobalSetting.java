/* Stand-in for the GDT (Tencent Ads) SDK's GlobalSetting: keeps the settings that the app passes. */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, String> extraUserData = new HashMap<>();
    private static final Map<String, Boolean> convOptimizeInfo = new HashMap<>();
    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData.putAll(data);
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo.putAll(info);
    }
}
