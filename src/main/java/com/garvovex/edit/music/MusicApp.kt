package com.garvovex.edit.music

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.utils.AnalyticsHelper
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

/**
 * Sets up what the first screen reads before the privacy consent: settings storage, the app
 * context and the analytics pre-init. Everything else starts after consent in SplashActivity.
 */
class MusicApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AnalyticsHelper.INSTANCE.getChannel())
    }
}
