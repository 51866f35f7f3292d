/*
 * Reacts to the audio editor's export of the speed and pitch result. On finish it saves the file
 * at the activity's save path through MediaUtils, along with the formatted duration and a
 * completion callback from the activity. On failure it logs the error and posts
 * SpeedAndPitchRunnable action 0 to the UI thread. Progress updates go to the activity's export
 * progress on the UI thread.
 */
package com.garvovex.edit.music.ui.activity;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.garvovex.edit.music.utils.MediaUtils;
import com.garvovex.edit.music.utils.TimeUtils;

import java.io.File;

public final class SpeedAndPitchExportCallback implements HuaweiAudioEditor.ExportAudioCallback {
    public final SpeedAndPitchActivity activity;

    public SpeedAndPitchExportCallback(SpeedAndPitchActivity activity) {
        this.activity = activity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public void onCompileFinished() {
        SmartLog.d("progress", "finish");
        SpeedAndPitchActivity speedAndPitchActivity = this.activity;
        // Only the name is taken from the path; the File itself is also passed on, and the fourth
        // argument is left null.
        File file = new File(speedAndPitchActivity.getSavePath());
        String name = file.getName();
        MediaUtils.INSTANCE.saveMusicFile(name, file, TimeUtils.INSTANCE.format(speedAndPitchActivity.getDuration()), null, new SpeedAndPitchActivity.SpeedAndPitchActivityOnCompileFinished(speedAndPitchActivity));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public void onCompileFailed(int errCode, String errorMsg) {
        Log.e("yyyyy", "errCode   " + errCode + " errorMsg   " + errorMsg + " ");
        this.activity.runOnUiThread(new SpeedAndPitchRunnable(this.activity, 0));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public void onCompileProgress(long progress, long sessionId) {
        // The zero check prevents division by zero. Percent is progress times 100 divided by
        // sessionId, capped at 100: 50 over 200 gives 25, and 300 over 200 gives 150, which is
        // capped to 100.
        if (sessionId != 0) {
            int progresss = (int) ((progress * 100) / sessionId);
            int i = progresss <= 100 ? progresss : 100;
            this.activity.runOnUiThread(() -> this.activity.getExportProgress().setValue(i));
        }
    }
}
