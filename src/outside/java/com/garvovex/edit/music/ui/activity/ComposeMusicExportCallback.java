/*
 * Receives HuaweiAudioEditor export events for ComposeMusicActivity: a failure posts
 * ComposeMusicRunnable mode 0 to the UI thread, progress posts a capped percentage as
 * ProgressRunnable mode 3, and completion saves the file at getSavePath() through
 * MediaUtils.saveAudioFile.
 */
package com.garvovex.edit.music.ui.activity;

import app.kotlin.s_2;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.garvovex.edit.music.utils.MediaUtils;

import java.io.File;

public final class ComposeMusicExportCallback implements HuaweiAudioEditor.ExportAudioCallback {
    public final ComposeMusicActivity activity;
    public ComposeMusicExportCallback(ComposeMusicActivity composeMusicActivity){
        this.activity = composeMusicActivity;
    }

    @Override
    public final void onCompileFailed(int i, String str) {
        s_2.G((Object) str, "errorMsg");
        activity.runOnUiThread(new ComposeMusicRunnable(activity, 0));
    }

    @Override
    public final void onCompileFinished() {
        File file = new File(activity.getSavePath());
        String name = file.getName();
        s_2.F((Object) name, "getName(...)");
        // The duration goes in as decimal text, so 183000 becomes "183000"; the listener gets both
        // the activity and the file.
        long duration = activity.getDuration();

        MediaUtils.saveAudioFile(name, file, String.valueOf(duration), (String) null, new ComposeMusicActivity$exportAudioCallback$1$onCompileFinished$1(activity, file));
    }

    @Override
    public final void onCompileProgress(long j, long j2) {
        if (j2 != 0) {
            // Skipped when the total is 0; for example 3 of 4 gives 75, and any result above 100
            // is cut to 100.
            int i = (int) (((j * 100) / j2));
            if (i > 100) {
                i = 100;
            }
            activity.runOnUiThread(new ProgressRunnable(activity, i, 3));
        }
    }

}
