/*
 * Positions an element to the right of the referenced button, sharing its top and bottom edges and
 * running to the parent's end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelButtonConstraints(
    private val cancelButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(cancelButton.top)
        it.bottom.linkTo(cancelButton.bottom)
        it.start.linkTo(cancelButton.end)
        it.end.linkTo(it.parent.end)
        // Width is 38.64% of the parent, so a 300px parent gives about 116px.
        it.width = Dimension.percent(0.3864f)
    }
}
