package com.garvovex.edit.music.utils

import com.blankj.utilcode.util.RomUtils

/**
 * Channel and ROM switches for ads and tools. The channel comes from AnalyticsHelper.
 */
object AdDeviceState {
    val instance: AdDeviceState get() = this

    val channel: String get() = AnalyticsHelper.INSTANCE.getChannel()

    // Huawei devices also start the Huawei ad SDK, so the splash waits longer there.
    val isSplashDelayed: Boolean get() = RomUtils.isHuawei()

    private val csjPrivacyChannels = setOf("huawei", "xiaomi", "vivo")
    private val listPrivacyChannels = setOf("oppo")
    private val csjBlockedChannels = setOf("QQ")

    /** Runs after the privacy consent: starts the analytics SDK. */
    fun init() {
        AnalyticsHelper.INSTANCE.initUmeng()
    }

    fun isCsjPrivacyChannel() = channel in csjPrivacyChannels

    fun isListPrivacyChannel() = channel in listPrivacyChannels

    fun isCsjBlockedChannel() = channel in csjBlockedChannels

    fun isRestricted() = AnalyticsHelper.INSTANCE.isOppoChannel()

    // The one channel the code names for dropping a home tool (MainFragment)
    fun isChannelRestricted() = channel == "QQ"

    // The full editor menu is offered on the huawei and oppo channels.
    fun hasFullAccess() = channel == "huawei"

    fun hasAdAccess() = AnalyticsHelper.INSTANCE.isOppoChannel()
}
