/*
 * Keeps the arguments of one AudioVisualizer call made on a RecordingActivity. When invoked with a
 * composer, it repeats that call with the same modifier and default mask and sets the lowest
 * changed bit so the call runs again. The incoming force value is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RecordingActivityAudioVisualizer2(
    private val activity: RecordingActivity,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Restart lambda for AudioVisualizer. Here composer comes before the flags, unlike
     * AudioSourceSelector.
     */
    override fun invoke(composer: Composer?, force: Int) {
        with(activity) {
            AudioVisualizer(modifier, composer, updateChangedFlags(changed or 1), default)
        }
    }
}
