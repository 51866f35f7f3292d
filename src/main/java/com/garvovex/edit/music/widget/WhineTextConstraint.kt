/*
 * A block for constrainAs that centres an element over the given icon by linking all four edges to
 * the icon's edges. Dimension.percent measures against the parent, so the width is
 * iconWidthPercent of the parent's width, not of the icon's. The height matches that width to make
 * a square.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WhineTextConstraint(
    private val icon: ConstrainedLayoutReference,
    private val iconWidthPercent: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainedLayoutReference: ConstrainScope) {
        constrainedLayoutReference.start.linkTo(icon.start)
        constrainedLayoutReference.end.linkTo(icon.end)
        constrainedLayoutReference.top.linkTo(icon.top)
        constrainedLayoutReference.bottom.linkTo(icon.bottom)
        constrainedLayoutReference.width = Dimension.percent(iconWidthPercent)
        constrainedLayoutReference.height = Dimension.ratio("1:1")
    }
}
