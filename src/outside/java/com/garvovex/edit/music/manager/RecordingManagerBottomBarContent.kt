/*
 * Holds one set of BottomBar arguments so the composable call can be made later; each invoke
 * passes the stored flags, callbacks and modifier unchanged to the manager's BottomBar.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes RecordingManager.BottomBar with the same arguments.
 */
class RecordingManagerBottomBarContent(
    private val manager: RecordingManager,
    private val isRecording: Boolean,
    private val isPaused: Boolean,
    private val onRecordToggle: () -> Unit,
    private val onStop: () -> Unit,
    private val onSave: () -> Unit,
    private val modifier: Modifier,
) {
    /**
     * Fields are fixed at construction, so a new recording or pause state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        manager.BottomBar(
            isRecording = isRecording,
            isPaused = isPaused,
            onRecordToggle = onRecordToggle,
            onStop = onStop,
            onSave = onSave,
            modifier = modifier,
        )
    }
}
