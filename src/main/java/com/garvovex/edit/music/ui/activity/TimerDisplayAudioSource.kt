/*
 * Saves the chosen audio source mode under SET_AUDIO_SOURCE by its enum name, then applies the
 * matching source id to the shared record manager.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore

internal class TimerDisplayAudioSource : ((RecordingActivity.AudioSourceMode) -> Unit) {
    override fun invoke(mode: RecordingActivity.AudioSourceMode) {
        PrefsStore.putValue(AppConfig.SET_AUDIO_SOURCE, mode.name)
        // raw audio source ids handed to the record manager
        when (mode) {
            RecordingActivity.AudioSourceMode.MIC_ONLY ->
                RecordController.recordManager.setAudioSource(7)

            RecordingActivity.AudioSourceMode.MIC_AND_INTERNAL ->
                RecordController.recordManager.setAudioSource(1)

            else -> Unit
        }
    }
}
