/*
 * Handles a tap on one audio source option. Tapping the mode that is already selected does
 * nothing. Switching is refused while the recorder reports RECORDING, and any other recorder state
 * allows it.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.manager.RecordController
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState

class RecordingActivityAudioSourceSelector2Item1Item1Item1(
    private val mode: RecordingActivity.AudioSourceMode,
    private val onModeSelected: (RecordingActivity.AudioSourceMode) -> Unit,
    private val selectedMode: MutableState<RecordingActivity.AudioSourceMode>,
) : () -> Unit {

    override fun invoke() {
        if (selectedMode.value == mode) return
        val state = RecordController.getRecordState()
        if (state == RecordState.RECORDING) {
            // 录音中不允许切换音源
            u0_2.b(2132084096)
            return
        }
        // The local state is updated first, and onModeSelected only runs for a real change that
        // the recorder state allows.
        selectedMode.value = mode
        onModeSelected(mode)
    }
}
