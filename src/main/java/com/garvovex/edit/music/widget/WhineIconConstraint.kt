/*
 * A reusable block for constrainAs. It pins an element to the parent's start, end and top, so it
 * sits centred at the top. Its width is iconWidthPercent of the parent's width and its height
 * matches that width, so 0.5f gives a half-width square.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class WhineIconConstraint(
    private val iconWidthPercent: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainedLayoutReference: ConstrainScope) {
        constrainedLayoutReference.start.linkTo(constrainedLayoutReference.parent.start)
        constrainedLayoutReference.end.linkTo(constrainedLayoutReference.parent.end)
        constrainedLayoutReference.top.linkTo(constrainedLayoutReference.parent.top)
        constrainedLayoutReference.width = Dimension.percent(iconWidthPercent)
        constrainedLayoutReference.height = Dimension.ratio("1:1")
    }
}
