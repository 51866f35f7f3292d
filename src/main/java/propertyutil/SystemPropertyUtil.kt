package propertyutil

/**
 * Reads Android system properties such as ro.miui.ui.version.name.
 */
object SystemPropertyUtil {
    fun getProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
