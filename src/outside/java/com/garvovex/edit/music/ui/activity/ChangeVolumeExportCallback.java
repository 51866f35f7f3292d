/*
 * Receives HuaweiAudioEditor export events for ChangeVolumeActivity. A failure is logged and
 * handed to ChangeVolumeRunnable mode 0 on the UI thread, and progress becomes a capped percentage
 * posted as ProgressRunnable mode 2. On completion the exported file is saved through
 * MediaUtils.saveAudioFile.
 */
package com.garvovex.edit.music.ui.activity;

import android.util.Log;

import app.kotlin.s_2;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.utils.MediaUtils;

import java.io.File;

public final class ChangeVolumeExportCallback implements HuaweiAudioEditor.ExportAudioCallback {
    public final ChangeVolumeActivity activity;
    public ChangeVolumeExportCallback(ChangeVolumeActivity changeVolumeActivity){
        this.activity = changeVolumeActivity;
    }

    @Override
    public final void onCompileFailed(int i, String str) {
        s_2.G((Object) str, "errorMsg");
        Log.e("yyyyy", "errCode   " + i + " errorMsg   " + str + " ");
        activity.runOnUiThread(new ChangeVolumeRunnable(activity, 0));
    }

    @Override
    public final void onCompileFinished() {
        SmartLog.d("progress", "finish");
        File file = new File(activity.getSavePath());
        String name = file.getName();
        s_2.F((Object) name, "getName(...)");
        MusicInfo mMusicData = activity.getData();
        // When the activity holds no MusicInfo, the duration passed on is null.
        String duration = mMusicData != null ? mMusicData.getDuration() : null;
        ChangeVolumeActivity$exportAudioCallback$1$onCompileFinished$1 resultListener = new ChangeVolumeActivity$exportAudioCallback$1$onCompileFinished$1(activity);
        MediaUtils.saveAudioFile(name, file, duration, null, resultListener);
    }

    @Override
    public final void onCompileProgress(long j, long j2) {
        // A zero total is skipped, since long division by zero throws.
        if (j2 != 0) {
            // Integer percent: 250 of 1000 gives 25, and 1100 of 1000 gives 110, which the next
            // step cuts to 100.
            int i = (int) (((j * 100) / j2));
            if (i > 100) {
                i = 100;
            }
            activity.runOnUiThread(new ProgressRunnable(activity, i, 2));
        }
    }

}
