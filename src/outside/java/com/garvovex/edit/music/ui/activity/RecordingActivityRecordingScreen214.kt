/*
 * Click handler that asks the shared RecordingManager object to toggle recording by sending it the
 * TOGGLE_RECORDING action.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordingManager

internal object RecordingActivityRecordingScreen214 : Function0<Unit> {
    override fun invoke() {
        val recordingManager = RecordingManager
        recordingManager.onRecordingAction(
            RecordingActivity.RecordingAction.TOGGLE_RECORDING
        )
    }
}
