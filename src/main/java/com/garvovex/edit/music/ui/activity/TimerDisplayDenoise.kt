/*
 * Handles the denoise toggle: it updates the switch's Compose state, saves it to preferences and
 * copies the same value into RecordingManager.denoise.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore

internal class TimerDisplayDenoise(private val checked: MutableState<Boolean>) : ((Boolean) -> Unit) {
    override fun invoke(enabled: Boolean) {
        checked.value = enabled
        PrefsStore.putValue(AppConfig.SET_DENOISE, checked.value)
        RecordingManager.denoise = checked.value
    }
}
