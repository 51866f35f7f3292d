/*
 * A dialog dismiss listener that shows the controller of the EasyExoPlayerView's embedded
 * PlayerView again once the dialog closes.
 */
package com.easy.exoplayer.widget;

import android.content.DialogInterface;

public final class ShowControllerDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final EasyExoPlayerView playerView;

    public ShowControllerDismissListener(EasyExoPlayerView easyExoPlayerView, int mode) {
        this.mode = mode;
        this.playerView = easyExoPlayerView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Mode 0 and every other mode make the same showController call.
        switch (mode) {
            case 0:
                this.playerView.getBinding().playerView.showController();
                return;
            default:
                this.playerView.getBinding().playerView.showController();
        }
    }

}
