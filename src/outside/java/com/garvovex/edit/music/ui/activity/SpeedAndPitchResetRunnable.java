/*
 * Runs one of two resets on the speed and pitch screen, chosen by mode. Mode 0 handles a failed
 * export: it clears isExporting and shows the error string as a toast unless that string is empty.
 * Any other mode sets the player status to false.
 */
package com.garvovex.edit.music.ui.activity;

import android.text.TextUtils;

import toast.ToastUtils;

/** Resets export or playback state on the main thread. */
public final class SpeedAndPitchResetRunnable implements Runnable {

  // 通过switch区分不同的逻辑
  public final int mode;

  public final SpeedAndPitchActivity activity;

  public SpeedAndPitchResetRunnable(SpeedAndPitchActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        kotlin.io.b.u(activity, "this$0");
        activity.isExporting.setValue(false);
        String errMsg = activity.getString(2132083518);
        if (!TextUtils.isEmpty(errMsg)) {
          ToastUtils.showText(errMsg, 0);
        }
        break;
      default:
        kotlin.io.b.u(activity, "this$0");
        activity.getPlayerStatus().setValue(false);
        break;
    }
  }
}
