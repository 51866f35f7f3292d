/*
 * Finds the AppCompatActivity behind a Context by following ContextWrapper base contexts. The
 * class is abstract and exposes only static members.
 */
package com.garvovex.edit.music.extensions;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.LruCache;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityExtensionsKt {
    public static final int initialValue;

    static {
        initialValue = 0;
        new LruCache<>(3);
        new LruCache<>(3);
        new ExtensionsKtStringListType1().getType();
    }

    @Nullable
    public static final AppCompatActivity getActivity(@NotNull Context context) {
        AppCompatActivity appCompatActivity;
        // Throws immediately when the receiver context is null, before any unwrapping.
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // Throws if a wrapper reports a null base context, so recursion never receives null.
            Intrinsics.checkNotNullExpressionValue(base, "getBaseContext(...)");
            appCompatActivity = getActivity(base);
        } else {
            appCompatActivity = null;
        }
        return appCompatActivity;
    }
}
