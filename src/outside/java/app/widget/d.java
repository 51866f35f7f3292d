/*
 * Wraps a platform ColorSpace as a Compose DoubleFunction, which is the reverse direction of c.
 * Kind 0 evaluates each value through ColorSpaceVerificationHelper.b, any other kind through
 * ColorSpaceVerificationHelper.d, and the stored ColorSpace is passed along on every call.
 */
package app.widget;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class d implements DoubleFunction {
    public final int b;
    public final ColorSpace c;

    public d(int i, ColorSpace colorSpace) {
        this.b = i;
        this.c = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        ColorSpace colorSpace = this.c;
        switch (this.b) {
            case 0:
                return ColorSpaceVerificationHelper.b(colorSpace, d);
            default:
                return ColorSpaceVerificationHelper.d(colorSpace, d);
        }
    }
}
