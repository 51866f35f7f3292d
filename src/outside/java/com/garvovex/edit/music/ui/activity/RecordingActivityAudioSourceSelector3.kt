/*
 * Re-runs AudioSourceSelector on the activity with the captured modifier, callback and flags when
 * Compose restarts this group. The suppression lets the code call the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RecordingActivityAudioSourceSelector3(
    private val activity: RecordingActivity,
    private val modifier: Modifier,
    private val onModeSelected: (RecordingActivity.AudioSourceMode) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        with(activity) {
            // Bit 0 of the captured mask is set so the rerun counts as forced. The incoming force
            // argument is not used.
            AudioSourceSelector(modifier, updateChangedFlags(changed or 1), onModeSelected, composer, default)
        }
    }
}
