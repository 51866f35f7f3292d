/*
 * Pause handler. While recording, it marks the session paused, clears clickReset and stops the
 * recorder. Otherwise it does nothing.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.RecordingManager

object RecordingActivityRecordingScreen2Item1Item6 : () -> Unit {
    override fun invoke() {
        if (RecordingManager.recording.value) {
            // Setting paused also ends the elapsed-time loop in RecordingActivityRecordingScreen1,
            // which checks this flag on each pass.
            RecordingManager.paused.value = true
            RecordingManager.clickReset = false
            RecordController.stopRecording()
        }
    }
}
