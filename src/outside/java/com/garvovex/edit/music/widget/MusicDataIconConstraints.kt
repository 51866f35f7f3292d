/*
 * Places a component between the parent's start edge and a given icon, centred vertically by
 * linking its top and bottom to the parent.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Constrain function: parent start/top/bottom, end to the icon's start, width fills constraints. */
internal class MusicDataIconConstraints(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(icon.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // The width spans from the parent's start to the icon's start, so the content shrinks
        // rather than overlapping the icon.
        constrainAs.width = Dimension.fillToConstraints
    }
}
