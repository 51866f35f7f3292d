/*
 * Constraint block for a subtitle below the title: it starts at the title's start, reaches down to
 * the icon's bottom and ends at the size element's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("NOTHING_TO_INLINE")
internal class SubtitleConstraints(private val title: ConstrainedLayoutReference, private val icon: ConstrainedLayoutReference, private val size: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom)
        scope.bottom.linkTo(icon.bottom)
        scope.start.linkTo(title.start)
        scope.end.linkTo(size.start)
        // The width stretches across that start-to-end span.
        scope.width = Dimension.fillToConstraints
    }
}
