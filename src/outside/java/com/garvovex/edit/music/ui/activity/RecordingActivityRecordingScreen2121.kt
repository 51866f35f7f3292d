/*
 * Constraint block that centres a composable horizontally in its parent. It places the
 * composable's bottom edge directly against the top of the timer display reference given to the
 * constructor, with no margin.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecordingActivityRecordingScreen2121(
    private val timerDisplay: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(timerDisplay.top)
    }
}
