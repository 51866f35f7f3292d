/*
 * Constraint block that centres an element horizontally between reset's end and over's start, and
 * vertically between the parent's top and a point AppDimens.dp_14 above recordText's top.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.AppDimens

internal class MusicViewConstraint57(
    private val reset: ConstrainedLayoutReference,
    private val over: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(this.reset.end)
        scope.end.linkTo(this.over.start)
        // The margin keeps the element's bottom edge that far clear of recordText.
        scope.bottom.linkTo(
            this.recordText.top,
            AppDimens.dp_14
        )
    }
}
