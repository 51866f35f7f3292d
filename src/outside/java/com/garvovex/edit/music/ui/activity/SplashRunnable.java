/*
 * Runs one of two splash steps on the main thread, chosen by mode: 0 delegates to the start-main
 * helper, and any other value opens the main screen directly.
 */
package com.garvovex.edit.music.ui.activity;

/** Coordinates splash-screen transitions on the main thread. */
public final class SplashRunnable implements Runnable {

  public final int mode;
  public final SplashActivity activity;

  public SplashRunnable(SplashActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void run() {
    int placeholder;
    switch (mode) {
      case 0:
        SplashActivity$startMain$2.invokeMain(activity);
        break;
      default:
      {
        placeholder = SplashActivity.placeholder;
      }
      kotlin.io.b.u(activity, "this$0");
      // Skipped once the splash is finishing, so a closing splash does not open the main screen.
      if (!activity.isFinishing()) {
        activity.openMainActivity();
      }
      break;
    }
  }
}
