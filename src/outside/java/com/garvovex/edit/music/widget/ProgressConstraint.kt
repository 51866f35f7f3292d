/*
 * Builds a Compose ConstraintLayout block that stretches an element across the gap between the
 * currentTime and duration references, on the same row as currentTime.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ProgressConstraint(
    private val currentTime: ConstrainedLayoutReference,
    private val duration: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(currentTime.end)
        it.top.linkTo(currentTime.top)
        it.bottom.linkTo(currentTime.bottom)
        it.end.linkTo(duration.start)
        // Without fillToConstraints the width would wrap its content and the element would only be
        // centred in the gap instead of spanning it.
        it.width = Dimension.fillToConstraints
    }
}
