/* Stand-in for the Xiaomi Mimo ad SDK's MimoSdk: init reports success on the main thread. */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MimoSdk {
    private static boolean debugOn;

    private MimoSdk() {
    }

    public static void init(Context context, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
