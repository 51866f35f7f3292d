/*
 * Relays HuaweiAudioEditor playback events to ChangeVolumeActivity: failure and finish both post a
 * ChangeVolumeRunnable that sets playerStatus false, and a stop is ignored.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class ChangeVolumePlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final ChangeVolumeActivity activity;

    public ChangeVolumePlayCallback(ChangeVolumeActivity changeVolumeActivity){
        this.activity = changeVolumeActivity;
    }

    @Override
    public final void onPlayFailed() {
        activity.runOnUiThread(new ChangeVolumeRunnable(activity, 2));
    }

    @Override
    public final void onPlayFinished() {
        activity.runOnUiThread(new ChangeVolumeRunnable(activity, 1));
    }

    @Override
    public final void onPlayProgress(long j) {
        // Progress goes straight to updatePositionProgress on the calling thread, not through
        // runOnUiThread.
        ChangeVolumeActivity.updatePositionProgress(activity, j);
    }

    @Override
    public final void onPlayStopped() {
    }

}
