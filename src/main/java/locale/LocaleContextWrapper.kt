package locale

import android.content.Context
import java.util.Locale

/**
 * Gives a context the app's locale, the system default.
 */
object LocaleContextWrapper {
    fun wrap(context: Context): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(Locale.getDefault())
        return context.createConfigurationContext(configuration)
    }
}
