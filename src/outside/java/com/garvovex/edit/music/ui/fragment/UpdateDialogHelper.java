package com.garvovex.edit.music.ui.fragment;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class UpdateDialogHelper {
    public final UpdateDialogFragment fragment;

    public UpdateDialogHelper(UpdateDialogFragment updateDialogFragment) {
        this.fragment = updateDialogFragment;
    }

    public static void showError(String error_msg) {
        // Always shows the same resource message.
        Toast.makeText(Utils.getApp(), 2132082874, 0).show();
    }
}
