/*
 * Resets the recording session: it stops the recorder, clears recordPath, and sets the save, reset
 * and show-save state flags to false.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.WhineManager

internal object ResetAllAction : () -> Unit {
    override fun invoke() {
        // This flag is set true before stopRecording, while StopRecordingAction sets it false, so
        // the flag records which action stopped the recorder.
        WhineManager.clickReset = true
        RecordController.stopRecording()
        WhineManager.recordPath = null
        WhineManager.saveState.value = false
        WhineManager.resetSate.value = false
        WhineManager.showSave.value = false
    }

}
