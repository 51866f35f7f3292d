/*
 * Click handler for UpdateDialogFragment with two roles picked by kind. 0 closes the dialog unless
 * the update is forced; any other value starts the download through the fragment's static handler.
 */
package com.garvovex.edit.music.ui.fragment;

import android.view.View;

import com.garvovex.edit.music.bean.AppConfigResponseBean;

public final class UpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final UpdateDialogFragment owner;

    public UpdateClickListener(UpdateDialogFragment updateDialogFragment, int i) {
        this.kind = i;
        this.owner = updateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        UpdateDialogFragment updateDialogFragment = this.owner;
        switch (this.kind) {
            case 0:
                // A missing appConfig counts as not forced, so the dialog can close.
                AppConfigResponseBean appConfigResponseBean = updateDialogFragment.appConfig;
                if (appConfigResponseBean != null) {
                    z = appConfigResponseBean.isForce();
                } else {
                    z = false;
                }
                // A forced update cannot be dismissed
                if (z) {
                    return;
                }
                // Allowing state loss lets the dismiss go through even after the fragment's state
                // is saved.
                updateDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                UpdateDialogFragment.onDownloadClick(updateDialogFragment);
                return;
        }
    }
}
