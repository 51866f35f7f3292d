/*
 * Constraint block for a label right of an icon: its top matches the icon's top, its bottom meets
 * the description's top, and its end meets the size element's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.Dimens

@Suppress("NOTHING_TO_INLINE")
internal class DescLabelConstraints(private val icon: ConstrainedLayoutReference, private val des: ConstrainedLayoutReference, private val size: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(icon.top)
        scope.bottom.linkTo(des.top)
        // Dimens.dp_12 leaves a gap after the icon's end.
        scope.start.linkTo(icon.end, Dimens.dp_12)
        scope.end.linkTo(size.start)
        // The width stretches across the span between the start and end links.
        scope.width = Dimension.fillToConstraints
    }
}
