package com.garvovex.edit.music.widget

import android.view.View
import android.widget.SeekBar
import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.R

/**
 * AndroidView update: only sync progress from data when user is not dragging.
 */
internal class SeekBarProgressSync(
    private val fromUserState: MutableState<Boolean>,
    private val progressState: androidx.compose.runtime.MutableLongState
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The view must contain R.id.seekbar.
        val seekBar = view.findViewById<SeekBar>(R.id.seekbar)!!
        // Skipped while the user drags, so data updates do not yank the thumb away from the
        // finger.
        if (!fromUserState.value) {
            seekBar.progress = progressState.longValue.toInt()
        }
    }
}
