package date

import ntp.DateUtils
import java.util.Date

/**
 * The current date: the device clock corrected by the last NTP offset (none before NTP answered).
 */
object DateProvider {
    fun currentDate(): Date = Date(System.currentTimeMillis() + (DateUtils.cacheClient.cache?.getOffset() ?: 0L))
}
