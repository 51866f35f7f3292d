/*
 * Singleton constraint block that pins a child to the parent's top and centres it horizontally.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentConstraints : (ConstrainScope) -> Unit {

    override fun invoke(parentConstraints: ConstrainScope) {
        parentConstraints.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The width is 41% of the parent's width, and the 1:1 ratio matches the height to it:
            // a 1000px parent gives a 410×410 square.
            width = Dimension.percent(0.41f)
            height = Dimension.ratio("1:1")
        }
    }
}
