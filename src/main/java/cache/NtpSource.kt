package cache

import android.content.Context

/**
 * Keeps the last NTP result (server time minus device time, in ms) across starts.
 */
class NtpSource(context: Context) {
    private val prefs = context.getSharedPreferences("ntp_source", Context.MODE_PRIVATE)

    fun putOffset(offset: Long) {
        prefs.edit().putLong(KEY_OFFSET, offset).apply()
    }

    fun getOffset(): Long = prefs.getLong(KEY_OFFSET, 0L)

    private companion object {
        const val KEY_OFFSET = "offset"
    }
}
