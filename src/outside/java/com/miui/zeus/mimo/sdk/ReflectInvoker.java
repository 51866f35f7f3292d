/*
 * Calls a static String method on a class found at run time by name. invokeStatic loads that class
 * with Class.forName and invokes its public static (String, String) method with the key and
 * default. A failure to load the class, find the method, invoke it or cast its result is logged
 * and yields defaultValue. invokeStaticSimple is the one-argument form and delegates with an empty
 * default. Both first let PatchProxy supply the result when it reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.Method;

import mimo.strings.codec.StringDecoder;

public final class ReflectInvoker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private ReflectInvoker() { }
    public static String invokeStatic(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 2836,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String info = null;
        Class sdkEntryClass = null;
        try {
            String sdkEntryClassName = StringDecoder.decode(new byte[]{}, "");
            // If loading fails, the error is logged and defaultValue is returned without trying
            // the method.
            sdkEntryClass = Class.forName(sdkEntryClassName);
        }
        catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e);
            return defaultValue;
        }
        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            Method method = sdkEntryClass.getMethod(methodName, String.class, String.class);
            // invoke with a null target requires the method to be static. A non-String result
            // throws ClassCastException inside the try, so the default is returned instead.
            info = (String) method.invoke(null, key, defaultValue);
        }
        catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e);
            info = defaultValue;
        }
        return info;
    }

    public static String invokeStaticSimple(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 2837,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Callers get an empty string when the lookup or call fails.
        return invokeStatic(key, "");
    }


}
