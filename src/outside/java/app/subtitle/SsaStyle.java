/*
 * Holds a parsed SSA subtitle style and static helpers that turn style field text into values.
 * parseColor takes &H-prefixed hex or plain decimal, reorders the byte layout into Android ARGB
 * and inverts alpha. parseAlignment keeps only 1 to 9. Both log bad input and return a sentinel,
 * null or -1, instead of throwing.
 */
package app.subtitle;

import android.graphics.Color;
import android.util.Log;

import app.file.Assertions2;

import com.google.common.primitives.h_2;

public final class SsaStyle {

    public final String name;
    public final int alignment;
    public final Integer primaryColor;
    public final float fontSize;

    public SsaStyle(String name, int alignment, Integer primaryColor, float fontSize) {
        this.name = name;
        this.alignment = alignment;
        this.primaryColor = primaryColor;
        this.fontSize = fontSize;
    }

    public static Integer parseColor(String expression) {
        try {
            // The color expression could be in the format "&HAABBGGRR" where AA is alpha, BB is blue,
            // GG is green, and RR is red.
            long color;
            if (expression.startsWith("&H")) {
                color = Long.parseLong(expression.substring(2), 16);
            } else {
                color = Long.parseLong(expression);
            }
            // Values wider than 32 bits are rejected. Parse failures throw NumberFormatException,
            // a subclass of IllegalArgumentException, so the catch below also turns them into
            // null.
            Assertions2.checkArgument(color <= 0xFFFFFFFFL);

            long a = (color >> 24) & 0xFF;
            long b = (color >> 16) & 0xFF;
            long g = (color >> 8) & 0xFF;
            long r = color & 0xFF;

            // Alpha is inverted, so 0 in the expression becomes fully opaque. For example,
            // &H80FF0000 splits into a=0x80, b=0xFF, g=0, r=0, which passes 0x7F, 0xFF, 0, 0 as
            // alpha, red, green, blue.
            return Color.argb(h_2.b(0xFF - a), h_2.b(r), h_2.b(g), h_2.b(b));
        } catch (IllegalArgumentException e) {
            Assertions2.logError("SsaStyle", "Failed to parse color expression: '" + expression + "'", e);
            return null;
        }
    }

    public static int parseAlignment(String alignmentExpression) {
        try {
            // Whitespace is trimmed, so " 5 " is accepted. A null argument throws
            // NullPointerException, which this catch does not handle.
            int alignment = Integer.parseInt(alignmentExpression.trim());
            boolean validAlignment;
            switch (alignment) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    validAlignment = true;
                    break;
                default:
                    validAlignment = false;
                    break;
            }
            if (validAlignment) {
                return alignment;
            }
        } catch (NumberFormatException e) {
            // Do nothing.
        }
        // Reached for non-numeric text and for numbers outside 1 to 9, such as "0" or "10".
        Log.w("SsaStyle", "Ignoring unknown alignment: " + alignmentExpression);
        return -1;
    }
}
