/*
 * Wraps a OneArgFunction as a DoubleUnaryOperator so it can serve as a transfer function for
 * ColorSpace.Rgb in b_2.g. Kind 0 routes each value through ColorSpaceVerificationHelper.c, and
 * any other kind through ColorSpaceVerificationHelper.a.
 */
package app.widget;

import compose.OneArgFunction;

import java.util.function.DoubleUnaryOperator;

public final class c implements DoubleUnaryOperator {
    public final int a;
    public final OneArgFunction b;

    public c(OneArgFunction transfer, int kind) {
        this.a = kind;
        this.b = transfer;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double value) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.c(this.b, value);
            default:
                return ColorSpaceVerificationHelper.a(this.b, value);
        }
    }
}
