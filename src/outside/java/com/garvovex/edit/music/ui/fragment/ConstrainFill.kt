/*
 * Pins a child to all four parent edges, with width at 40% of the parent and height set by a 29:31
 * ratio; for example, a 200-wide parent gives width 80 and height about 85.5.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFill : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.percent(0.4f)
        constrainAs.height = Dimension.ratio("29:31")
    }
}
