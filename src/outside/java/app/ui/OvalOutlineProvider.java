/*
 * View outline provider that gives a view an oval from its top-left corner to the configured width
 * and height, whatever the view's own size. The library-internal setters change width and height,
 * and the next getOutline call uses the current values.
 */
package app.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.kotlin.s_2;

public final class OvalOutlineProvider extends ViewOutlineProvider {
    public int width;
    public int height;

    public OvalOutlineProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight$library_release() {
        return this.height;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        s_2.H(view, "view");
        s_2.H(outline, "outline");
        outline.setOval(0, 0, this.width, this.height);
    }

    public final int getWidth$library_release() {
        return this.width;
    }

    public final void setHeight$library_release(int i) {
        this.height = i;
    }

    public final void setWidth$library_release(int i) {
        this.width = i;
    }
}
