/*
 * Forwards preview playback events from the audio editor SDK to the fade screen's position, seek
 * bar and player status.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.ProgressBar;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/** Play callback for fade preview. */
public final class FadeInFadeOutPlayCallback implements HuaweiAudioEditor.PlayCallback {

  public final FadeInFadeOutActivity activity;

  public FadeInFadeOutPlayCallback(FadeInFadeOutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPlayProgress(long currentTime) {
    FadeInFadeOutActivity target = activity;
    target.playPosition.setValue(currentTime);
    // Percent of the track, computed in float: 1500 of 6000 gives 25.
    int progress = (int) ((currentTime * 100f) / activity.getDuration());
    ProgressBar seekBar = activity.getSeekBar();
    if (seekBar != null) {
      seekBar.setProgress(progress);
    }
  }

  @Override
  public void onPlayFinished() {
    // Posts mode 1 of the reset runnable so the player status is cleared on the UI thread.
    activity.runOnUiThread(new FadeInFadeOutResetRunnable(activity, 1));
  }

  @Override
  public void onPlayFailed() {
    activity.getPlayerStatus().setValue(false);
  }

  @Override
  public void onPlayStopped() {}
}
