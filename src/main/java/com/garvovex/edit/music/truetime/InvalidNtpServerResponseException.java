/*
 * An IOException that records which NTP response property failed a check, along with its actual
 * and expected values, and builds its message from those same values.
 */
package com.garvovex.edit.music.truetime;

import java.io.IOException;
import java.util.Locale;

public class InvalidNtpServerResponseException extends IOException {
    public final float actualValue;
    public final float expectedValue;
    public final String property;

    public InvalidNtpServerResponseException(String format, String property, float actualValue, float expectedValue) {
        // The format receives property, actual and expected in that order, so "%s was %f, expected
        // %f" gives "delay was 2.0, expected 1.0" for those arguments; the default locale decides
        // the decimal separator.
        super(String.format(Locale.getDefault(), format, property, Float.valueOf(actualValue), Float.valueOf(expectedValue)));
        this.property=property;
        this.actualValue=actualValue;
        this.expectedValue=expectedValue;
    }

    public InvalidNtpServerResponseException(String message) {
        super(message);
        // The plain-message form has no property to report, so it fills in "na" and zeros.
        this.property="na";
        this.expectedValue=0.0f;
        this.actualValue=0.0f;
    }
}
