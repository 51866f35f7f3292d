/*
 * Holds one shared DecimalFormat that prints at most two decimals with half-up rounding; setFormat
 * replaces it for every caller.
 */
package com.garvovex.edit.music.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class FormatUtils {

    public static final FormatUtils INSTANCE = new FormatUtils();

    public static DecimalFormat format;

    static {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // With "0.##" and HALF_UP, 0.125 formats as "0.13" and 2.0 as "2", because trailing zeros
        // are dropped.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        format = decimalFormat;
    }

    public final DecimalFormat getFormat() {
        return format;
    }

    public final void setFormat(DecimalFormat decimalFormat) {
        format = decimalFormat;
    }
}
