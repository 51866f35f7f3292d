/*
 * Holds the bottom bar's recording state, callbacks and modifier. Content draws the bar by passing
 * all of them unchanged to the recording manager's BottomBar composable.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

    class RecordingBottomBarContent(
      private val recordingManager: RecordingManager,
      private val isRecording: Boolean,
      private val isPaused: Boolean,
      private val onRecordToggle: () -> Unit,
      private val onStop: () -> Unit,
      private val onSave: () -> Unit,
      private val modifier: Modifier,
    )
    {
        @Composable
        fun Content() = recordingManager.BottomBar(isRecording, isPaused, onRecordToggle, onStop, onSave, modifier)
    }
