/*
 * Tracks the app's activities through lifecycle callbacks. An activity is pushed onto a stack when
 * created and removed when destroyed, and a weak reference is kept to the most recently resumed
 * one. Callbacks reach the stack through weakRefreshActivity, which starts out pointing at the
 * stack field; that strong field is what keeps the stack alive. On API 35 and above,
 * onActivityCreated first installs window-insets handling for two screens, matched by class name.
 * The other callbacks only check their arguments.
 */
package com.garvovex.edit.music.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.core.view.ViewCompat;

import app.kotlin.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Stack;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Replaced on each resume. Nothing here clears it on pause or destroy, so get() may return an
     * activity no longer in front, or null once it has been collected.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Strong owner of the stack. The lifecycle callbacks do not read this field directly.
     */
    public Stack<Activity> stack = new Stack<>();
    /**
     * Weak handle captured at construction. The callbacks skip their update when it is null or its
     * stack has been collected.
     */
    public WeakReference<Stack<Activity>> weakRefreshActivity = new WeakReference<>(stack);

    @Nullable
    public final WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    @NotNull
    public final Stack<Activity> getStack() {
        return stack;
    }

    @NotNull
    public final WeakReference<Stack<Activity>> getWeakRefreshActivity() {
        return weakRefreshActivity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any failure in the insets setup is caught into a Result, so the activity is still pushed
        // onto the stack below.
        try {
            // On API 35+, the clip and export screens install their own window insets handling
            if (Build.VERSION.SDK_INT >= 35) {
                String simpleName = activity.getClass().getSimpleName();
                // The match is by simple class name, so renaming either screen class stops this
                // setup for it.
                if (Intrinsics.areEqual(simpleName, "AudioClipsActivity")
                        || Intrinsics.areEqual(simpleName, "AudioExportActivity")) {
                    // Each of the two screens gets its own color value, which is handed to the
                    // insets listener.
                    int color = Intrinsics.areEqual(simpleName, "AudioClipsActivity") ? 2131099714 : 2131099698;
                    Window window = activity.getWindow();
                    com.bytedance.sdk.openadsdk.core.j_2.o(window);
                    ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(),
                            new androidx.compose.ui.graphics.colorspace.a_2(color));
                }
            }
            Result.constructor_impl(kotlin.Unit.INSTANCE);
        } catch (Throwable th) {
            Result.constructor_impl(kotlin.d.b(th));
        }
        WeakReference<Stack<Activity>> weakReference = weakRefreshActivity;
        if (weakReference != null) {
            Stack<Activity> stack = weakReference.get();
            if (stack != null) {
                stack.add(activity);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference<Stack<Activity>> weakReference = weakRefreshActivity;
        if (weakReference != null) {
            Stack<Activity> stack = weakReference.get();
            if (stack != null) {
                // Stack.remove drops the first equal entry. An activity that was never pushed is
                // ignored.
                stack.remove(activity);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A new weak reference each time, so the tracker never keeps a resumed activity alive.
        currentActivity = new WeakReference<>(activity);
    }

    public final void setCurrentActivity(@Nullable WeakReference<Activity> weakReference) {
        currentActivity = weakReference;
    }

    /**
     * Replacing stack does not retarget weakRefreshActivity. The callbacks keep using whatever
     * stack that reference holds.
     */
    public final void setStack(@NotNull Stack<Activity> stack2) {
        Intrinsics.checkNotNullParameter(stack2, "<set-?>");
        stack = stack2;
    }

    public final void setWeakRefreshActivity(@NotNull WeakReference<Stack<Activity>> weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
        weakRefreshActivity = weakReference;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
