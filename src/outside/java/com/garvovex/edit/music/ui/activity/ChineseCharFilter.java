/*
 * Rejects a whole inserted chunk if any of its characters falls in the regex range by returning an
 * empty string. Returning null keeps the input as typed, per the InputFilter contract.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.io.b;
import kotlin.text.Regex;

public final class ChineseCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        Regex regex = new Regex("[一-鿿]"); // Chinese character Unicode range
        b.r(source);
        if (regex.containsMatchIn(source)) {
            return "";
        }
        return null;
    }
}
