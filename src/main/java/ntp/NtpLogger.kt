/*
 * Gates the NTP client's info logs under tag "NTP"; on until setLoggingEnabled(false).
 */
package ntp

import android.util.Log

/**
 * Log switch of the NTP client.
 */
object NtpLogger {
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun log(message: String) {
        if (enabled) Log.i("NTP", message)
    }
}
