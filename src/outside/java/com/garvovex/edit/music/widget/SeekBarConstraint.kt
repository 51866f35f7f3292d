/*
 * Builds a Compose ConstraintLayout block that gives an element the parent's full width and the
 * height from below currentTime down to the parent's bottom.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SeekBarConstraint(
    private val currentTime: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(currentTime.bottom)
        it.bottom.linkTo(it.parent.bottom)
        // fillToConstraints makes the height take up all the space between currentTime's bottom
        // and the parent's bottom.
        it.height = Dimension.fillToConstraints
    }
}
