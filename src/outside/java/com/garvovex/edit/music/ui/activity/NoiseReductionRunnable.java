package com.garvovex.edit.music.ui.activity;

/** Delegates to the noise reduction callback on the thread it is posted to. */
public final class NoiseReductionRunnable implements Runnable {
  /**
   * It holds no state, so one instance can be posted any number of times.
   */
  @Override
  public void run() {
    MusicNoiseReductionActivity$noiseReduction$1$1.execute();
  }
}
