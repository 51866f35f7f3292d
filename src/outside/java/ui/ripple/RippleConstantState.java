/*
 * Shared state behind RippleDrawableCompat, holding a shape drawable and an enabled flag. The copy
 * constructor builds the shape through the source's own constant state and copies the flag, and
 * newDrawable wraps such a copy, so each new drawable gets its own shape drawable instance.
 */
package ui.ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class RippleConstantState extends Drawable.ConstantState {
    public final MaterialShapeDrawable shapeDrawable;
    public boolean enabled;

    public RippleConstantState(RippleConstantState other) {
        this.shapeDrawable = (MaterialShapeDrawable) other.shapeDrawable.getConstantState().newDrawable();
        this.enabled = other.enabled;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new RippleDrawableCompat(new RippleConstantState(this));
    }
}
