/*
 * Receives export events from the audio editor SDK for the fade screen. Progress goes to the UI
 * thread through mode 4 of ActivityProgressRunnable, and a finished export is saved through
 * MediaUtils. A failure is logged and the export state is reset on the UI thread.
 */
package com.garvovex.edit.music.ui.activity;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.utils.MediaUtils;

import java.io.File;

/** Export callback for fade operations. */
public final class FadeInFadeOutExportCallback implements HuaweiAudioEditor.ExportAudioCallback {

  public final FadeInFadeOutActivity activity;

  public FadeInFadeOutExportCallback(FadeInFadeOutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompileProgress(long currentTime, long duration) {
    // A zero duration skips the update to avoid dividing by zero; 3000 of 12000 gives 25, and any
    // result above 100 is clamped to 100.
    if (duration != 0) {
      int percent = (int) (currentTime * 100 / duration);
      if (percent > 100) {
        percent = 100;
      }
      int finalPercent = percent;
      activity.runOnUiThread(new ActivityProgressRunnable(activity, finalPercent, 4));
    }
  }

  @Override
  public void onCompileFinished() {
    SmartLog.d("progress", "finish");
    File savedFile = new File(activity.getSavePath());
    String name = savedFile.getName();
    kotlin.io.b.t(name, "getName(...)");
    MusicInfo musicInfo = activity.getData();
    // The duration is passed only when the screen holds music data; otherwise null is passed.
    MediaUtils.saveMusicFile(
        name,
        savedFile,
        musicInfo != null ? musicInfo.getDuration() : null,
        null,
        new FadeInFadeOutActivity$exportAudioCallback$1$onCompileFinished$1(activity));
  }

  @Override
  public void onCompileFailed(int errorCode, String errorMsg) {
    kotlin.io.b.u(errorMsg, "errorMsg");
    String errInfo = "errCode   " + errorCode + " errorMsg   " + errorMsg + " ";
    Log.e("yyyyy", errInfo);
    activity.runOnUiThread(new FadeInFadeOutResetRunnable(activity, 0));
  }
}
