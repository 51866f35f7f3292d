/*
 * Forwards audio editor playback events to FadeInFadeOutActivity: failure and finish both set the
 * player status to false, positions go to setPositionProgress, and stop is ignored.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class PlayCallbackAdapter implements HuaweiAudioEditor.PlayCallback {
    public final FadeInFadeOutActivity activity;

    public PlayCallbackAdapter(FadeInFadeOutActivity fadeInFadeOutActivity) {
        this.activity = fadeInFadeOutActivity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public final void onPlayFailed() {
        // Unlike onPlayFinished, this sets the status on the calling thread instead of posting to
        // the UI thread.
        this.activity.getPlayerStatus().setValue(Boolean.FALSE);
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public final void onPlayFinished() {
        FadeInFadeOutActivity fadeInFadeOutActivity = this.activity;
        fadeInFadeOutActivity.runOnUiThread(new FadeStateRunnable(fadeInFadeOutActivity, 1));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public final void onPlayProgress(long position) {
        // Each reported position is passed on unchanged.
        this.activity.setPositionProgress(position);
    }

    /**
     * Stopping needs no state change here.
     */
    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public final void onPlayStopped() {
    }
}
