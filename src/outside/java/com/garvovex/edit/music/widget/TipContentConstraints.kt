/*
 * Places an element 20dp below the tip content, centered between the parent's edges. Its width is
 * 47.46% of the parent, so a 400px parent gives about 190px.
 */
package com.garvovex.edit.music.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TipContentConstraints(
    private val tipContent: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(tipContent.bottom, 20.dp)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.width = Dimension.percent(0.4746f)
    }

}
