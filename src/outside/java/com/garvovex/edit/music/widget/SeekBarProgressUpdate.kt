/*
 * Update callback for the seek bar's host view. It finds the bar by id and copies the progress
 * state into it unless the user-drag flag is set, so updates from state don't fight an active
 * drag.
 */
package com.garvovex.edit.music.widget

import android.view.View
import android.widget.SeekBar
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.R

class SeekBarProgressUpdate(
    private val fromUserState: MutableState<Boolean>,
    private val progressState: MutableLongState
) : (View) -> Unit {
    override fun invoke(view: View) {
        val seekBar = view.findViewById<SeekBar>(R.id.motionSeekBar)
        // Don't overwrite the position while the user is dragging
        if (!fromUserState.value) {
            // As with max, the Long progress is narrowed to Int.
            seekBar.progress = progressState.longValue.toInt()
        }
    }
}
