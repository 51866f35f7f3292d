/*
 * Runnable posted to the UI thread to deliver an integer percent to whichever screen the mode
 * selects. Modes 0 and 1 delegate to noise-reduction and separation helpers. Modes 2 to 4, and any
 * other value, store progress / 100 as a float ratio in the matching screen's field, so 45 becomes
 * 0.45f.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.base.BaseActivity;

/** Reports processing progress to the activity that started the work. */
public final class ActivityProgressRunnable implements Runnable {

  // 通过switch区分哪个Activity发起请求
  public final int mode;
  public final int progress;
  public final BaseActivity activity;

  public ActivityProgressRunnable(BaseActivity activity, int progress, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.progress = progress;
  }

  /**
   * Same effect as the other constructor; only the order of the first two arguments differs.
   */
  public ActivityProgressRunnable(int progress, BaseActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.progress = progress;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        MusicNoiseReductionActivity$noiseReduction$1$3.onProgress(
            progress, (MusicNoiseReductionActivity) activity);
        break;
      case 1:
        MusicSeparationActivity$separation$3.handleSeparationResult(
            progress, (MusicSeparationActivity) activity);
        break;
      case 2:
        kotlin.io.b.u((ChangeVolumeActivity) activity, "this$0");
        ((ChangeVolumeActivity) activity).progressRatio.setValue((float) progress / 100);
        break;
      case 3:
        kotlin.io.b.u((ComposeMusicActivity) activity, "this$0");
        ((ComposeMusicActivity) activity).progressRatio.setValue((float) progress / 100);
        break;
      case 4:
        kotlin.io.b.u((FadeInFadeOutActivity) activity, "this$0");
        ((FadeInFadeOutActivity) activity).exportProgress.setValue((float) progress / 100);
        break;
      // Any mode other than 0 to 4 is treated as the speed and pitch screen, so the activity must
      // then be a SpeedAndPitchActivity.
      default:
        kotlin.io.b.u((SpeedAndPitchActivity) activity, "this$0");
        ((SpeedAndPitchActivity) activity).exportProgress.setValue((float) progress / 100);
        break;
    }
  }
}
