/*
 * Stop handler that first notifies RecordingManager with STOP_RECORDING and then calls
 * RecordManager.stopRecording, always in that order.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordManager
import com.garvovex.edit.music.manager.RecordingManager

internal object RecordingActivityRecordingScreen215 : Function0<Unit> {
    override fun invoke() {
        val recordingManager = RecordingManager
        recordingManager.onRecordingAction(
            RecordingActivity.RecordingAction.STOP_RECORDING
        )
        RecordManager.stopRecording()
    }
}
