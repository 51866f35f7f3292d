/*
 * Looks up a named instance in a shared map under a lock and exposes its context, identifier and
 * options; a null name falls back to DEFAULT_INSTANCE.
 */
package app.config;

import android.content.Context;
import android.util.Log;

public abstract class AppInstance {
    public static AppInstance getInstance() {
        String name = com.huawei.agconnect.core.a.e.f;
        if (name == null) {
            name = "DEFAULT_INSTANCE";
        }
        synchronized (com.huawei.agconnect.core.a.e.d) {
            AppInstance appInstance = (AppInstance) com.huawei.agconnect.core.a.e.e.get(name);
            // A missing entry only logs a warning, worded differently for the default name, and
            // null is returned, so callers must check for it.
            if (appInstance == null) {
                if ("DEFAULT_INSTANCE".equals(name)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : ".concat(name));
                }
            }
            return appInstance;
        }
    }

    public abstract Context getContext();

    public abstract String getIdentifier();

    public abstract AppOptions getOptions();
}
