/*
 * Centers a child in its parent on both axes. Its width is 40% of the parent's width, and its
 * height comes from a 29:31 width-to-height ratio.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.percent(0.4f)
            // For example, a parent 1000 px wide gives a width of 400 px and a height of 400 × 31
            // / 29 ≈ 427.6 px.
            height = Dimension.ratio("29:31")
        }
    }
}
