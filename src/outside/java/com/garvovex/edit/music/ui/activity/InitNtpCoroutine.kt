/*
 * Sets up NTP time sync. It points DateUtils' cache client at an NtpSource for the given context,
 * sets the host, turns NTP logging off, and then initializes.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import cache.NtpSource
import ntp.DateUtils
import ntp.NtpLogger

// 初始化 NTP 时间同步
internal class InitNtpCoroutine(private val context: Context) {
    fun run() {
        try {
            val dateUtils = DateUtils.instance
            synchronized(dateUtils) {
                DateUtils.cacheClient.cache = NtpSource(context)
            }

            synchronized(dateUtils) {
                dateUtils.ntpHost = "pool.ntp.org"
            }

            synchronized(dateUtils) {
                NtpLogger.setLoggingEnabled(false)
            }

            dateUtils.initialize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
