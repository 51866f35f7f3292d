/*
 * Centres an element in its parent on both axes.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ListItemIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The ratio is width to height, so a 100dp-wide parent gives a 40dp width and a height
            // of about 42.8dp (40 × 31 / 29).
            width = Dimension.percent(0.4f)
            height = Dimension.ratio("29:31")
        }
    }
}
