/*
 * Click handler that first sends the stop action to the recording manager, then stops the recorder
 * directly.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.RecordingManager

object RecordingActivityRecordingScreen2Item1Item5 : () -> Unit {
    override fun invoke() {
        RecordingManager.handleAction(RecordingActivity.RecordingAction.STOP_RECORDING)
        RecordController.stopRecording()
    }
}
