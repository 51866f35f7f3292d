/*
 * Reports an audio export's progress and outcome back to the compose screen. A failure posts a
 * runnable to the UI thread, and progress posts a capped percentage. On completion, the file at
 * the activity's save path, its name and the activity's duration go to MediaUtils.saveMusicFile,
 * together with a callback built from the activity and that file.
 */
package com.garvovex.edit.music.ui.activity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

import com.garvovex.edit.music.utils.MediaUtils;

import java.io.File;

import kotlin.io.b;

public final class ComposeExportCallback implements HuaweiAudioEditor.ExportAudioCallback {
    public final ComposeMusicActivity activity;

    public ComposeExportCallback(ComposeMusicActivity composeMusicActivity) {
        this.activity = composeMusicActivity;
    }

    @Override
    public void onCompileFailed(int errorCode, String errorMsg) {
        b.u(errorMsg, "errorMsg");
        ComposeMusicActivity composeMusicActivity = this.activity;
        // The work goes through runOnUiThread so that UI changes happen on the main thread.
        composeMusicActivity.runOnUiThread(new ComposeMusicRunnable(composeMusicActivity, 0));
    }

    @Override
    public void onCompileFinished() {
        ComposeMusicActivity composeMusicActivity = this.activity;
        File file = new File(composeMusicActivity.getSavePath());
        String name = file.getName();
        b.t(name, "getName(...)");
        MediaUtils.saveMusicFile(name, file, String.valueOf(composeMusicActivity.getDuration()), null, new ComposeMusicActivity$exportAudioCallback$1$onCompileFinished$1(composeMusicActivity, file));
    }

    @Override
    public void onCompileProgress(long time, long duration) {
        // A zero duration is skipped to avoid dividing by zero. For example, time 250 of 1000
        // gives 25, and any result above 100 is capped at 100.
        if (duration != 0) {
            int percent = (int) ((time * 100) / duration);
            int progress = 100;
            if (percent <= 100) {
                progress = percent;
            }
            ComposeMusicActivity composeMusicActivity = this.activity;
            composeMusicActivity.runOnUiThread(new ActivityProgressRunnable(composeMusicActivity, progress, 3));
        }
    }
}
