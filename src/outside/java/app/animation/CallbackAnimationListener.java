/*
 * Forwards animator start or end events to the callbacks registered on a CallbackAnimatedDrawable,
 * and each listener instance handles only the event its type selects. The end path runs the
 * drawable's finish step before notifying anyone.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

public final class CallbackAnimationListener extends AnimatorListenerAdapter {

	// 0 reports animation starts, 1 reports animation ends
	public final int type;
	public final CallbackAnimatedDrawable drawable;

	/**
	 * A type other than 0 or 1 makes both handlers return without notifying.
	 */
	public CallbackAnimationListener(CallbackAnimatedDrawable callbackAnimatedDrawable, int type) {
		this.type = type;
		drawable = callbackAnimatedDrawable;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		if (type != 0) {
			return;
		}
		// The single callback is notified even when ignoreCallbacks is set; only the list is
		// skipped.
		if (drawable.animationCallback != null) {
			drawable.animationCallback.onAnimationStart(drawable);
		}
		if (drawable.animationCallbacks != null && !drawable.ignoreCallbacks) {
			for (Animatable2Compat.AnimationCallback animationCallback : (ArrayList<Animatable2Compat.AnimationCallback>) drawable.animationCallbacks) {
				animationCallback.onAnimationStart(drawable);
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (type != 1) {
			return;
		}
		// Runs first, so every callback sees the drawable after its finish step.
		CallbackAnimatedDrawable.finishAnimation(drawable);
		if (drawable.animationCallback != null) {
			drawable.animationCallback.onAnimationEnd(drawable);
		}
		if (drawable.animationCallbacks != null && !drawable.ignoreCallbacks) {
			for (Animatable2Compat.AnimationCallback animationCallback : (ArrayList<Animatable2Compat.AnimationCallback>) drawable.animationCallbacks) {
				animationCallback.onAnimationEnd(drawable);
			}
		}
	}
}
