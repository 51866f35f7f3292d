/*
 * Coroutine loop that updates the shared elapsed time every 10 ms while recording is on and not
 * paused. Pausing or stopping ends the loop, so resuming needs a new launch.
 */
package com.garvovex.edit.music.ui.activity

import android.os.SystemClock
import com.garvovex.edit.music.manager.RecordingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RecordingActivityRecordingScreen1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (RecordingManager.recording.value && !RecordingManager.paused.value) {
            // 以 elapsedRealtime 计算流逝时间
            RecordingManager.elapsedTime.longValue = SystemClock.elapsedRealtime() - RecordingManager.startTime.longValue
            // The loop suspends here, so cancelling the scope stops it.
            delay(10)
        }
    }
}
