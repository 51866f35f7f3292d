/*
 * Runs a one-time, best-effort SDK start-up on a background thread. start hands a task to
 * ThreadPool.executor. When the task sees that the static started flag is still false, it sets the
 * flag and goes through doInit to invokeInit. invokeInit looks up a public static method on
 * SdkEntry that takes a Context, then calls it with the Application. Each method first asks
 * PatchProxy, and if the result reports isSupported, it returns without running its own body.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.lang.reflect.Method;

import mimo.strings.codec.StringDecoder;

public class AppInitializer implements AppInitializerContract {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * The flag is static, so all instances share it. It is set before the reflective call runs, so
     * an init that throws is not retried.
     */
    private static boolean started = false;

    public static boolean isStarted() {
        return started;
    }

    private void invokeInit(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2482,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // If getMethods returns no methods or throws, invokeInit returns before the named lookup.
        Class sdkEntryClass = SdkEntry.class;
        try {
            Method[] methods = sdkEntryClass.getMethods();
            if (methods == null || methods.length <= 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            // The lookup needs a public method with exactly one Context parameter. invoke with a
            // null target works only for a static method, and the Application is passed as that
            // Context.
            Method method = sdkEntryClass.getMethod(methodName, Context.class);
            method.invoke(null, application);
        } catch (Exception e) {
            // reflective initialization is best effort
        }
    }

    /**
     * Returns the value it was given, not the previous flag value.
     */
    public static boolean setStarted(boolean started) {
        AppInitializer.started = started;
        return started;
    }

    public static void doInit(AppInitializer appInitializer, Application application) {
        if (PatchProxy.proxy(new Object[]{appInitializer, application}, null, changeQuickRedirect, true, 2483,
                new Class[]{AppInitializer.class, Application.class}, void.class).isSupported) {
            return;
        }
        appInitializer.invokeInit(application);
    }

    @Override
    public void start(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2481,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // start returns at once, and the check and init happen later on the pool thread.
        ThreadPool.executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2484,
                        new Class[0], void.class).isSupported) {
                    return;
                }
                if (!isStarted()) {
                    setStarted(true);
                    doInit(AppInitializer.this, application);
                }
            }
        });
    }
}
