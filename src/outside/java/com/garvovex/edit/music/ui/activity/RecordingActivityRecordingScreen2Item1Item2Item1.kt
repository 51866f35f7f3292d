/*
 * Constraint block that centers an element horizontally in the parent and places its bottom at the
 * top of the captured timer display reference.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RecordingActivityRecordingScreen2Item1Item2Item1(
    private val timerDisplay: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(timerDisplay.top)
        }
    }
}
