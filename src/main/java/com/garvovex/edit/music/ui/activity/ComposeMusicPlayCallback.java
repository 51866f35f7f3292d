/*
 * Forwards the audio editor's playback events to ComposeMusicActivity. Progress times go straight
 * to setPlayProgress on whatever thread the editor calls from. The finished, stopped and failed
 * events each post a ComposeMusicRunnable to the UI thread, with action codes 1, 3 and 2.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class ComposeMusicPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final ComposeMusicActivity activity;

    public ComposeMusicPlayCallback(ComposeMusicActivity activity) {
        this.activity = activity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayProgress(long time) {
        // Runs on the calling thread, unlike the three events below, which are posted to the UI
        // thread.
        this.activity.setPlayProgress(time);
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayFinished() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 1));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayStopped() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 3));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.PlayCallback
    public void onPlayFailed() {
        this.activity.runOnUiThread(new ComposeMusicRunnable(this.activity, 2));
    }
}
