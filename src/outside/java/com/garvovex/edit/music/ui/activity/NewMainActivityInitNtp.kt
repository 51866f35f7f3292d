package com.garvovex.edit.music.ui.activity

import android.content.Context

/**
 * The shared client is set up under its own lock, and any exception is only printed so startup is
 * never aborted.
 */
fun NewMainActivity.initNtp(context: Context) {
    try {
        val client = x1.d.b
        synchronized(client) {
            x1.d.c.a = u.d(context)
        }
        synchronized(client) {
            client.a = "pool.ntp.org"
        }
        synchronized(client) {
            x1.c.setLoggingEnabled(false)
        }
        client.a()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
