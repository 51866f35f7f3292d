/*
 * Handles the two buttons of UpdateDialogFragment with one class, picking the action by the type
 * given at construction. Type 0 closes the dialog unless the app config marks the update as
 * forced, and any other value starts the download.
 */
package com.garvovex.edit.music.ui.fragment;

import android.view.View;

import com.garvovex.edit.music.bean.AppConfigResponseBean;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final UpdateDialogFragment fragment;

    public UpdateDialogClickListener(UpdateDialogFragment updateDialogFragment, int i) {
        this.type = i;
        this.fragment = updateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        UpdateDialogFragment updateDialogFragment = this.fragment;
        switch (i) {
            case 0:
                AppConfigResponseBean config = updateDialogFragment.getAppConfig();
                // A null config counts as not forced, so the dialog can then be closed.
                boolean force = config != null && config.isForce();
                // A forced update cannot be dismissed
                if (!force) {
                    // dismissAllowingStateLoss avoids the exception that dismiss throws once the
                    // fragment state has been saved.
                    updateDialogFragment.dismissAllowingStateLoss();
                }
                return;
            default:
                updateDialogFragment.startDownload();
                return;
        }
    }
}
