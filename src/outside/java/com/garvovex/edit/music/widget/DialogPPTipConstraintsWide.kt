/*
 * Centers an element both ways in its parent by linking all four edges.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object DialogPPTipConstraintsWide : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // The width becomes 0.7866 of the parent's, for example about 283dp inside a 360dp parent.
        constrainAs.width = Dimension.percent(0.7866f)
    }
}
