/*
 * Polls the player every 200 ms on the main thread and publishes playback progress as a fraction
 * of duration, looping until the coroutine is cancelled.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.MusicPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun NewMainActivity.startProgressJobLoop() {
    delay(200)
    while (true) {
        withContext(Dispatchers.Main) {
            with(MusicPlayerManager) {
                val position = playCurrentPosition * 100f
                val duration = contentDuration * 100f
                // Zero duration skips only this tick, avoiding division by zero.
                if (duration == 0f) return@withContext
                // Both values are scaled by 100, so this cancels out: position 30 over duration
                // 120 gives 0.25.
                viewModel.playProgress.value = position / duration
            }
        }
        delay(200)
    }
}
