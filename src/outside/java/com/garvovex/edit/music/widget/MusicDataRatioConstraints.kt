/*
 * Pins a component to the parent's end, linked to the parent's top and bottom, and keeps it square
 * through a 1:1 ratio; being a stateless object, one instance serves every use.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constrain function for the ratio-sized component (1:1 aspect). */
internal object MusicDataRatioConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.height = Dimension.ratio("1:1")
    }
}
