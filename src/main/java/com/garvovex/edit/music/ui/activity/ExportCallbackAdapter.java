/*
 * Receives export callbacks from the audio editor for FadeInFadeOutActivity and turns them into
 * activity updates. A failure is logged and handed to a FadeStateRunnable of kind 0 on the UI
 * thread. A finished export is saved through MediaUtils. Progress becomes a 0 to 100 percentage
 * that is written to the activity's progress state on the UI thread.
 */
package com.garvovex.edit.music.ui.activity;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.utils.MediaUtils;

import java.io.File;

public final class ExportCallbackAdapter implements HuaweiAudioEditor.ExportAudioCallback {
    public final FadeInFadeOutActivity activity;

    public ExportCallbackAdapter(FadeInFadeOutActivity fadeInFadeOutActivity) {
        this.activity = fadeInFadeOutActivity;
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public final void onCompileFailed(int errCode, String errorMsg) {
        StringBuilder sb = new StringBuilder("errCode   ");
        sb.append(errCode);
        sb.append(" errorMsg   ");
        sb.append(errorMsg);
        sb.append(" ");
        Log.e("yyyyy", sb.toString());
        FadeInFadeOutActivity fadeInFadeOutActivity = this.activity;
        // Kind 0 closes the progress dialog and shows a message, and it is posted so those view
        // changes run on the UI thread rather than the callback's thread.
        fadeInFadeOutActivity.runOnUiThread(new FadeStateRunnable(fadeInFadeOutActivity, 0));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public final void onCompileFinished() {
        SmartLog.d("progress", "finish");
        FadeInFadeOutActivity fadeInFadeOutActivity = this.activity;
        // The exported file is read back from the activity's save path, and its name goes to
        // saveMusicFile together with the track duration, which is null when the activity holds no
        // data.
        File file = new File(fadeInFadeOutActivity.getSavePath());
        String name = file.getName();
        MusicInfo data = fadeInFadeOutActivity.getData();
        MediaUtils.INSTANCE.saveMusicFile(name, file, data != null ? data.getDuration() : null, null, new FadeInFadeOutActivity.CompileFinishedCallback(fadeInFadeOutActivity));
    }

    @Override // com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.ExportAudioCallback
    public final void onCompileProgress(long current, long total) {
        // A zero total would divide by zero below, so such a report is dropped.
        if (total == 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision: 750 of 1000 gives 75, while 1200 of
        // 1000 gives 120 and is clamped to 100.
        int percent = (int) ((100 * current) / total);
        if (percent > 100) {
            percent = 100;
        }
        FadeInFadeOutActivity fadeInFadeOutActivity = this.activity;
        // The lambda needs an effectively final copy of the clamped value.
        int finalPercent = percent;
        fadeInFadeOutActivity.runOnUiThread(() -> fadeInFadeOutActivity.getProgressState().setIntValue(finalPercent));
    }
}
