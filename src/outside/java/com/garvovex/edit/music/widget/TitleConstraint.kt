/*
 * Builds a Compose ConstraintLayout block that places an element directly below the given title
 * reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraint(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(title.bottom)
        // Linking both start and end to the parent centres the element horizontally.
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }
}
