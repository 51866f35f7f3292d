/*
 * Click handler that asks the recording manager to toggle recording on or off.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordingManager

object RecordingActivityRecordingScreen2Item1Item4 : () -> Unit {
    override fun invoke() {
        RecordingManager.handleAction(RecordingActivity.RecordingAction.TOGGLE_RECORDING)
    }
}
