/*
 * Pause handler that acts only while RecordingManager.recording is true: it marks the session
 * paused, clears clickReset and stops RecordManager.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordManager
import com.garvovex.edit.music.manager.RecordingManager

internal object RecordingActivityRecordingScreen216 : Function0<Unit> {
    override fun invoke() {
        val recordingManager = RecordingManager
        // When recording is false, a tap changes no state and never reaches RecordManager.
        if (recordingManager.recording.value) {
            recordingManager.paused.value = true
            recordingManager.clickReset = false
            RecordManager.stopRecording()
        }
    }
}
