package util

import propertyutil.SystemPropertyUtil

/**
 * Reads the system property that tells the ad code it runs on a Xiaomi (MIUI) phone; a non-empty
 * value selects Xiaomi's ads.
 */
object AdIdProvider {
    fun getAdId(key: String): String? = SystemPropertyUtil.getProperty(key)
}
