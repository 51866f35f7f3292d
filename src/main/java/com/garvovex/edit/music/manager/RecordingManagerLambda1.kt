/*
 * Shows a small floating recording overlay with a running timer above the recording controls. A
 * LaunchedEffect keyed on the recording and paused flags refreshes RecordingManager.elapsedTime
 * while recording is active and not paused. The Column displays that value through formatTime,
 * then a BottomBar. The bar's callbacks send actions to RecordingManager.handleAction or drive
 * RecordController directly. The save path pauses both the manager state and the recorder before
 * stopping.
 */
package com.garvovex.edit.music.manager

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.zlw.main.recorderlib.recorder.RecordHelper
import kotlinx.coroutines.delay

internal object RecordingManagerLambda1 {
    @Composable
    operator fun invoke() {
        // 计时
        LaunchedEffect(RecordingManager.recording.value, RecordingManager.paused.value) {
            // A change to either key cancels this loop and starts a new one, so after unpausing,
            // ticking resumes; the loop exits on its own once recording stops or pauses.
            while (RecordingManager.recording.value && !RecordingManager.paused.value) {
                // Elapsed time is recomputed from startTime on every tick rather than added up, so
                // a late tick cannot build up drift.
                RecordingManager.elapsedTime.longValue = SystemClock.elapsedRealtime() - RecordingManager.startTime.longValue
                // A 10 ms delay gives at most about 100 updates per second and is also the
                // suspension point where cancellation takes effect.
                delay(10)
            }
        }
        // 浮层布局
        Column(
            modifier = Modifier
                .background(ThemeColors.c_8C000000, RoundedCornerShape(Dimens.dp_4))
                .padding(horizontal = Dimens.dp_12, vertical = Dimens.dp_8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                RecordingManager.formatTime(RecordingManager.elapsedTime.longValue),
                color = Color.White,
                fontSize = Dimens.sp_14,
                modifier = Modifier.padding(bottom = Dimens.dp_6)
            )
            // onStop updates manager state before stopping the recorder. onSave does nothing
            // unless recording.
            RecordingManager.BottomBar(
                isRecording = RecordingManager.recording.value,
                isPaused = RecordingManager.paused.value,
                onRecordToggle = {
                    RecordingManager.handleAction(RecordingActivity.RecordingAction.TOGGLE_RECORDING)
                },
                onStop = {
                    RecordingManager.handleAction(RecordingActivity.RecordingAction.STOP_RECORDING)
                    RecordController.stopRecording()
                },
                onSave = {
                    if (RecordingManager.recording.value) {
                        RecordingManager.paused.value = true
                        // The recorder is paused only when it is not already in PAUSE, so it never
                        // gets a second pause call.
                        if (RecordController.getRecordState() != RecordHelper.RecordState.PAUSE) {
                            RecordController.pauseRecording()
                        }
                        // clickReset is cleared before stopRecording is called, so it is already
                        // false by the time the stop runs.
                        RecordingManager.clickReset = false
                        RecordController.stopRecording()
                    }
                }
            )
        }
    }
}
