/*
 * Pins an element to the parent's top and centers it horizontally by linking its start and end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

private object DialogPPTipConstrainEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
