/*
 * Looks up Android resource ids by name within the app's own package, using the Context from
 * ContextHolder. Each public method first asks PatchProxy for a replacement result and returns it
 * when isSupported is set. Otherwise the three per-kind wrappers pass a decoded type string, with
 * the name unchanged, to getResourceId.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ResourceIdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getResourceId(String type, String name) {
        // Hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, name}, null, changeQuickRedirect, true, 2682,
                new Class[]{String.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The package name limits the lookup to this app's own resources; getIdentifier returns 0
        // when nothing matches, so callers must treat 0 as not found.
        Context context = ContextHolder.getContext();
        return context.getResources().
                getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResourceId(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2683,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The first argument becomes the type in getIdentifier, and the name is forwarded as
        // given.
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), name);
    }


    public static int getDrawableResourceId(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2685,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same path as the string wrapper, differing only in the type string passed to
        // getResourceId.
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), name);
    }

    public static int getLayoutResourceId(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2684,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null name reaches getIdentifier unchanged.
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), name);
    }


}
