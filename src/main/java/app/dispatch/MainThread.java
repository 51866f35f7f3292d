/*
 * Holds one shared Handler on the main looper, so work posted through it runs on the UI thread.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
