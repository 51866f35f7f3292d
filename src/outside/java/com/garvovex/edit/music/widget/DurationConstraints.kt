/*
 * Acts as a constrain block that fits a child into the horizontal gap between currentTime's end
 * and duration's start, centred vertically on currentTime.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DurationConstraints(
    private val currentTime: ConstrainedLayoutReference,
    private val duration: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = currentTime.end)
        scope.top.linkTo(anchor = currentTime.top)
        scope.bottom.linkTo(anchor = currentTime.bottom)
        scope.end.linkTo(anchor = duration.start)
        // Without fillToConstraints the child keeps its content width and is only centred in the
        // gap instead of filling it.
        scope.width = Dimension.fillToConstraints
    }

}
