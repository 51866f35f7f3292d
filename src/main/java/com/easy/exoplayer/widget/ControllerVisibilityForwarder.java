/*
 * Forwards PlayerView controller visibility changes to the PlayerControlView.VisibilityListener
 * that the EasyExoPlayerView currently holds.
 */
package com.easy.exoplayer.widget;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

public final class ControllerVisibilityForwarder implements PlayerView.ControllerVisibilityListener {

    public final EasyExoPlayerView playerView;

    public ControllerVisibilityForwarder(EasyExoPlayerView easyExoPlayerView) {
        this.playerView = easyExoPlayerView;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        int defaultIndex = EasyExoPlayerView.DEFAULT_INDEX;
        EasyExoPlayerView easyExoPlayerView = this.playerView;
        PlayerControlView.VisibilityListener visibilityListener = easyExoPlayerView.getControllerVisibilityListener();
        if (visibilityListener != null) {
            // The listener is looked up on every change, so one set or cleared later takes effect,
            // and with none set the change is dropped.
            visibilityListener.onVisibilityChange(visibility);
        }
    }

}
