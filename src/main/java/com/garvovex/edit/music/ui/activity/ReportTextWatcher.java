/*
 * Shows ReportActivity's clear button only while the watched text is non-empty; the other two
 * TextWatcher callbacks do nothing.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvovex.edit.music.databinding.ActivityReportBinding;

public final class ReportTextWatcher implements TextWatcher {

    public final ReportActivity activity;

    public ReportTextWatcher(ReportActivity reportActivity){
        this.activity = reportActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Null and zero-length text both hide the button; INVISIBLE keeps its layout space, so
        // nearby views don't shift when typing starts or the field is cleared.
        if (editable == null || editable.length() == 0) {
            ((ActivityReportBinding) activity.getBinding()).clearButton.setVisibility(View.INVISIBLE);
        } else {
            ((ActivityReportBinding) activity.getBinding()).clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

}
