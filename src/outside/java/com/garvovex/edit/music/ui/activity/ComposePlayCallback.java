/*
 * Relays editor playback events to the compose screen. Failure, finish and stop each post a
 * runnable to the UI thread with its own type code. Progress goes straight to setPlayProgress.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class ComposePlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final ComposeMusicActivity activity;

    public ComposePlayCallback(ComposeMusicActivity composeMusicActivity) {
        this.activity = composeMusicActivity;
    }

    @Override
    public void onPlayFailed() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 2));
    }

    @Override
    public void onPlayFinished() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 1));
    }

    @Override
    public void onPlayProgress(long progress) {
        // There is no thread switch here, so setPlayProgress runs on whichever thread reports
        // progress.
        this.activity.setPlayProgress(progress);
    }

    @Override
    public void onPlayStopped() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 3));
    }
}
