/*
 * Sets up the shared DateUtils NTP client with a cache backed by NtpSource, a public pool host and
 * logging turned off, then starts it. Any exception is printed and swallowed, so a failed setup
 * never stops the activity.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Context
import cache.NtpSource
import ntp.DateUtils
import ntp.NtpLogger

fun NewMainActivity.initNtp(context: Context) {
    try {
        val client = DateUtils.instance
        synchronized(client) {
            DateUtils.cacheClient.cache = NtpSource(context)
        }
        synchronized(client) {
            client.ntpHost = "pool.ntp.org"
        }
        synchronized(client) {
            NtpLogger.setLoggingEnabled(false)
        }
        // initialize runs outside the locks, after all three settings have been applied.
        client.initialize()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
