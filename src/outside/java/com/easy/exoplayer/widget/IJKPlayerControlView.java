/*
 * A FrameLayout that turns a touch press followed by a release into a click, and holds the view
 * binding and a back click listener for callers. Attaching to a window and each click post or
 * remove work on the view's message queue, some of it after an 8000 ms delay. It also serves as a
 * SurfaceHolder callback that unregisters itself when the surface is destroyed.
 */
package com.easy.exoplayer.widget;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.easy.exoplayer.databinding.ViewIjkPlayerControlBinding;

public final class IJKPlayerControlView extends FrameLayout implements SurfaceHolder.Callback {

    public ViewIjkPlayerControlBinding binding;
    /**
     * This is set on ACTION_DOWN and cleared when the matching ACTION_UP makes a click, so an UP
     * with no earlier DOWN is not treated as a click.
     */
    public boolean touchPressed = false;
    public View.OnClickListener onBackClickListener;

    protected IJKPlayerControlView() {
        super(null);
    }

    public final void setBinding(ViewIjkPlayerControlBinding binding) {
        this.binding = binding;
    }

    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        this.onBackClickListener = onClickListener;
    }

    public final void setPlayer(String player) {

    }

    public final ViewIjkPlayerControlBinding getBinding() {
        return binding;
    }

    public final View.OnClickListener getOnBackClickListener() {
        return onBackClickListener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed((Runnable) null, 8000L);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP, and a null event leaves
        // action null so the method returns false.
        Integer action = event != null ? event.getAction() : null;
        // For example, DOWN returns true and sets touchPressed, a later MOVE (2) returns false,
        // and the next UP clears the flag and calls performClick.
        if (action == null || action.intValue() != 0) {
            if (action == null || action.intValue() != 1 || !this.touchPressed) {
                return false;
            }
            this.touchPressed = false;
            performClick();
            return true;
        }
        this.touchPressed = true;
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // Both branches first remove pending callbacks and post again, and only when the control
        // layout is not VISIBLE is a further 8000 ms delayed post added.
        if (binding.controlLayout.getVisibility() == View.VISIBLE) {
            removeCallbacks((Runnable) null);
            post((Runnable) null);
        } else {
            removeCallbacks((Runnable) null);
            post((Runnable) null);
            postDelayed((Runnable) null, 8000L);
        }
        return true;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The callback removes itself here, so this holder sends it no more callbacks after the
        // surface is gone.
        surfaceHolder.removeCallback(this);
    }


}
