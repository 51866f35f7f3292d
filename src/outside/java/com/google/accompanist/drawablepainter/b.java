/*
 * Acts as the drawable callback for a DrawablePainter: invalidation updates two pieces of painter
 * state, and scheduling requests are forwarded to the object returned by c_2.b().
 */
package com.google.accompanist.drawablepainter;

import android.graphics.drawable.Drawable;

public final class b implements Drawable.Callback {
    public final DrawablePainter b_3;

    public b(DrawablePainter painter) {
        this.b_3 = painter;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable who) {
        DrawablePainter painter = this.b_3;
        // Reads a value through DrawablePainter.a and writes it back one higher through
        // DrawablePainter.b, then passes c_2.a of the current drawable to DrawablePainter.c. The
        // who argument is ignored.
        DrawablePainter.b(painter, DrawablePainter.a(painter) + 1);
        DrawablePainter.c(painter, c_2.a(painter.getDrawable()));
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The time is passed through unchanged, so it must already be in the time base that
        // postAtTime expects.
        c_2.b().postAtTime(what, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable who, Runnable what) {
        c_2.b().removeCallbacks(what);
    }
}
