/*
 * Holds one OkHttpClient shared by all instances, plus per-instance maps for calls keyed by
 * string.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpManager {
    static {
        new Handler(Looper.getMainLooper());
    }

    public OkHttpManager(OkHttpClient client) {
        // Double-checked locking: the first constructor call fixes the shared client, using the
        // given one or a new default client when null; client arguments passed to later
        // constructors are ignored.
        if (OkHttpManager.okHttpClient == null) {
            synchronized (OkHttpManager.class) {
                if (OkHttpManager.okHttpClient == null) {
                    if (client == null) {
                        OkHttpManager.okHttpClient = new OkHttpClient();
                    } else {
                        OkHttpManager.okHttpClient = client;
                    }
                }
            }
        }
    }

    public HashMap<String, Call> getCall() {
        return this.calls;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public final HashMap<String, Call> calls = new HashMap<>();
    public final HashMap callbacks = new HashMap<>();

    public static OkHttpClient okHttpClient;
}
