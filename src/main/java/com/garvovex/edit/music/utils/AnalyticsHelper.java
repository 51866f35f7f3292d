/*
 * Resolves the app's distribution channel and starts Umeng analytics with it. getChannel asks
 * UMUtils for the channel and falls back to "vivo" on null or on any exception. initUmeng and
 * isOppoChannel both go through getChannel, and initUmeng stores the OAID once Umeng delivers it.
 */
package com.garvovex.edit.music.utils;

import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsHelper {

    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public final String getCHANNEL() {
        // Always returns "vivo", whatever getChannel resolves.
        return "vivo";
    }

    public final String getChannel() {
        String channel;
        try {
            channel = UMUtils.getChannel(Utils.getApp());
        } catch (Exception e) {
            e.printStackTrace();
            channel = null;
        }
        if (channel == null) {
            channel = "vivo";
        }
        return channel;
    }

    public final void initUmeng() {
        UMConfigure.init(Utils.getApp(), "YOUR_UMENG_APP_KEY", getChannel(), 1, "");
        // PrefsStore.putValue drops null values, so a null OAID leaves any earlier "UMENG_OAID"
        // entry in place.
        UMConfigure.getOaid(Utils.getApp(), oaid -> PrefsStore.putValue("UMENG_OAID", oaid));
    }

    public final boolean isOppoChannel() {
        return Intrinsics.areEqual(getChannel(), "oppo");
    }
}
