/*
 * Reacts to a view attaching to or detaching from its window, with the behaviour chosen by the
 * type given at construction. For type 0 the owner is an AccessibleView: on attach its
 * touch-exploration listener is registered with its accessibility manager, and on detach it is
 * removed. For any other type, attach sets the owner's field a to true and posts a
 * CallbackRunnable for the view's next animation step, and detach sets a back to false.
 */
package app.widget;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.dispatch.CallbackRunnable;

public final class AttachStateListener implements View.OnAttachStateChangeListener{
    /**
     * Picks the branch in both callbacks; 0 is the only value with its own case, and every other
     * value takes the default branch.
     */
    public final int type;
    /**
     * Cast to a class that depends on type, so an owner of the wrong class for the chosen type
     * fails with ClassCastException on the first callback.
     */
    public final Object owner;

    public AttachStateListener(Object owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = this.type;
        Object owner = this.owner;
        switch (i) {
            case 0:
                AccessibleView modifier = (AccessibleView) owner;
                if (modifier.touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = modifier.accessibilityManager;
                    // Registers only while the AccessibleView itself is attached; with no listener
                    // or no manager, attach does nothing.
                    if (accessibilityManager != null && ViewCompat.isAttachedToWindow(modifier)) {
                        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(accessibilityManager, modifier.touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            default:
                c6.s_2.H(view, "v");
                ((com.mikepenz.iconics.animation.c) owner).a = true;
                // Hands this listener, the view and the code 10 to CallbackRunnable, which runs on
                // the view's next animation step.
                ViewCompat.postOnAnimation(view, new CallbackRunnable(this, view, 10));
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = this.type;
        Object owner = this.owner;
        switch (i) {
            case 0:
                AccessibleView modifier = (AccessibleView) owner;
                AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationStateChangeListener = modifier.touchExplorationStateChangeListener;
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = modifier.accessibilityManager;
                    // Unlike attach, removal has no attached check, so it happens whenever both
                    // the listener and the manager exist.
                    if (accessibilityManager != null) {
                        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(accessibilityManager, touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            default:
                c6.s_2.H(view, "v");
                ((com.mikepenz.iconics.animation.c) owner).a = false;
                return;
        }
    }
}
