/*
 * Tracks activities through lifecycle callbacks: it keeps a stack of live activities and a weak
 * reference to the last resumed one. onActivityCreated pushes each new activity onto the stack,
 * and onActivityDestroyed removes it. Before the push, on API 35 and above, two activities picked
 * by simple name get an insets listener on their decor view. The callbacks reach the stack only
 * through weakRefreshActivity, while the stack field keeps it strongly reachable. The remaining
 * callbacks store nothing.
 */
package com.garvovex.edit.music.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.garvovex.edit.music.R;

import java.lang.ref.WeakReference;
import java.util.Stack;

import kotlin.Result;

public final class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Replaced on every resume and never cleared here, so it can name an activity that has since
     * paused, or yield null once that activity is collected.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Activities stay here from create until destroy, in creation order.
     */
    public Stack<Activity> stack = new Stack<>();
    /**
     * The callbacks write through this reference, so replacing the stack with setStack alone does
     * not change which stack they update; setWeakRefreshActivity must also be called.
     */
    public WeakReference<Stack<Activity>> weakRefreshActivity = new WeakReference<>(stack);

    public final WeakReference<Activity> getCurrentActivity() {
        return this.currentActivity;
    }

    public final Stack<Activity> getStack() {
        return this.stack;
    }

    public final WeakReference<Stack<Activity>> getWeakRefreshActivity() {
        return this.weakRefreshActivity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        kotlin.io.b.u(activity, "activity");
        // Any throwable from the insets setup is caught and wrapped in a Result that is discarded,
        // so a failure there never stops the activity from being pushed below.
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                String simpleName = activity.getClass().getSimpleName();
                if (kotlin.io.b.h(simpleName, "AudioClipsActivity") || kotlin.io.b.h(simpleName, "AudioExportActivity")) {
                    // The colour is home_bg_color for AudioClipsActivity and home_bg_2 for
                    // AudioExportActivity. It is passed to the listener that is set on the decor
                    // view.
                    int color = kotlin.io.b.h(simpleName, "AudioClipsActivity") ? R.color.home_bg_color : R.color.home_bg_2;
                    Window window = activity.getWindow();
                    com.bytedance.pangle.wrapper.b.q(window);
                    ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new androidx.compose.ui.graphics.colorspace.a_2(color));
                }
            }
            Result.constructor_impl(kotlin.n_2.a);
        } catch (Throwable error) {
            Result.constructor_impl(kotlin.e_2.b(error));
        }
        // If the reference is null or its stack has been collected, the activity is not tracked.
        WeakReference<Stack<Activity>> weakReference = this.weakRefreshActivity;
        if (weakReference != null) {
            Stack<Activity> stack = weakReference.get();
            if (stack != null) {
                stack.add(activity);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Stack<Activity> stack;
        kotlin.io.b.u(activity, "activity");
        WeakReference<Stack<Activity>> weakReference = this.weakRefreshActivity;
        if (weakReference != null && (stack = weakReference.get()) != null) {
            // Stack.remove drops the first equal element; an activity that is not in the stack
            // leaves it unchanged.
            stack.remove(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        kotlin.io.b.u(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        kotlin.io.b.u(activity, "activity");
        // A new WeakReference is made on each resume, so this field never keeps the resumed
        // activity alive.
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        kotlin.io.b.u(activity, "activity");
        kotlin.io.b.u(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        kotlin.io.b.u(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        kotlin.io.b.u(activity, "activity");
    }

    public final void setCurrentActivity(WeakReference<Activity> weakReference) {
        this.currentActivity = weakReference;
    }

    public final void setStack(Stack<Activity> stack) {
        kotlin.io.b.u(stack, "<set-?>");
        this.stack = stack;
    }

    public final void setWeakRefreshActivity(WeakReference<Stack<Activity>> weakReference) {
        kotlin.io.b.u(weakReference, "<set-?>");
        this.weakRefreshActivity = weakReference;
    }
}
