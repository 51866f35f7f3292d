/*
 * Supplies a handler that ignores whatever audio source mode it is given.
 */
package com.garvovex.edit.music.ui.activity

object RecordingActivityAudioSourceSelector1 : (RecordingActivity.AudioSourceMode) -> Unit {
    override fun invoke(it: RecordingActivity.AudioSourceMode) {}
}
