/*
 * Relays the audio editor's playback events for the speed and pitch screen. Progress goes to
 * setPositionProgress. A finish posts SpeedAndPitchRunnable action 1, which clears the player
 * status on the UI thread. A stop is ignored, and a failure clears the player status directly on
 * the calling thread.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class SpeedAndPitchPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final SpeedAndPitchActivity activity;

    public SpeedAndPitchPlayCallback(SpeedAndPitchActivity activity) {
        this.activity = activity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayProgress(long time) {
        this.activity.setPositionProgress(time);
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayFinished() {
        this.activity.runOnUiThread(new SpeedAndPitchRunnable(this.activity, 1));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayStopped() {
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayFailed() {
        this.activity.getPlayerStatus().setValue(Boolean.FALSE);
    }
}
