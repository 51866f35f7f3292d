/*
 * Resets recording: marks the stop as a reset, hides saving, stops the recorder and clears both
 * paths and the save and reset flags.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda3_1_1_1 : () -> Unit {
  override fun invoke() {
    WhineManager.clickReset = true
    WhineManager.showSave.value = false
    RecordController.stopRecording()
    WhineManager.recordPath = null
    WhineManager.sourcePath = null
    WhineManager.saveState.value = false
    WhineManager.resetSate.value = false
  }
}
