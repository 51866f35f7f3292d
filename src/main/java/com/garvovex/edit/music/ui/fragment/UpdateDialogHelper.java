/*
 * Holds an UpdateDialogFragment together with an UpdateDownloadCallback built for that same
 * fragment, and offers a static toast for download errors.
 */
package com.garvovex.edit.music.ui.fragment;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class UpdateDialogHelper {
    public final UpdateDialogFragment fragment;
    /** Takes the download's outcome on the main thread. */
    public final UpdateDownloadCallback callback;

    public UpdateDialogHelper(UpdateDialogFragment updateDialogFragment) {
        this.fragment = updateDialogFragment;
        this.callback = new UpdateDownloadCallback(updateDialogFragment);
    }

    public static void showError(String error_msg) {
        Toast.makeText(Utils.getApp(), 2132082874, 0).show();
    }
}
