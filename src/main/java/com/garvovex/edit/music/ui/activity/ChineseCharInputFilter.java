/*
 * Blocks any inserted text that holds a character from U+4E00 to U+9FFF, the CJK Unified
 * Ideographs range.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class ChineseCharInputFilter implements InputFilter {
    public ChineseCharInputFilter(){}

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(charSequence);
        // Returning "" drops the whole insertion, so pasting "ab中" adds nothing; returning null
        // keeps the text as typed.
        return new Regex("[\u4e00-\u9fff]").containsMatchIn((CharSequence) charSequence) ? "" : null;
    }



}
