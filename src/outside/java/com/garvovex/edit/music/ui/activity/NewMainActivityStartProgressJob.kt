/*
 * Polls the player every 200 ms in an endless loop and publishes position divided by duration to
 * the view model's playProgress on the main thread.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.ExoPlayerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NewMainActivity.`startProgressJob`() {
  while (true) {
    // The loop ends only when the calling coroutine is cancelled, which interrupts delay.
    delay(200L)
    withContext(Dispatchers.Main){
      // Both values are scaled by 100, and the scale cancels in the division. For example,
      // position 3000 over duration 12000 gives 0.25.
      val playCurrentPosition = ExoPlayerHelper.playCurrentPosition * 100f
      val contentDuration = ExoPlayerHelper.contentDuration * 100f

      // Nothing to report while the duration is unknown.
      if (contentDuration == 0f) {
        return@withContext
      }
      viewModel.playProgress.value = playCurrentPosition / contentDuration
    }
  }
}
