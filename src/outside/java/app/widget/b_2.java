/*
 * Static wrappers over android.graphics.ColorSpace: two read the value range of component 0, and
 * the others construct ColorSpace.Rgb instances, either from TransferParameters or from a pair of
 * c operators acting as the OETF and EOTF.
 */
package app.widget;

import android.graphics.ColorSpace;

public abstract class b_2 {
    /**
     * Component index 0 is the first channel, so this reads only that channel's lower bound and
     * not the bound of every channel.
     */
    public static float b(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters e(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        return new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }

    public static ColorSpace.Rgb f(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    /**
     * c implements DoubleUnaryOperator, which is the type this ColorSpace.Rgb constructor takes
     * for its transfer functions; min and max set the range of each component.
     */
    public static ColorSpace.Rgb g(String name, float[] primaries, float[] whitePoint, c oetf, c eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static void m() {
    }

    public static float t(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void v() {
    }
}
