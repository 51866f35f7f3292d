/*
 * Restartable Compose group body that calls the activity's BottomBar again with the recording
 * flags, the three button callbacks and the modifier captured when the group was last composed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RecordingActivityBottomBar2(
    private val activity: RecordingActivity,
    private val isRecording: Boolean,
    private val isPaused: Boolean,
    private val onRecordToggle: () -> Unit,
    private val onStop: () -> Unit,
    private val onSave: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        with(activity) {
            // Arguments are passed by position, so their order must match BottomBar's parameters.
            // The changed mask gets bit 0 set to force the rerun.
            BottomBar(
                isRecording,
                isPaused,
                onRecordToggle,
                onStop,
                onSave,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                default
            )
        }
    }
}
