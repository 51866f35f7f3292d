/*
 * Places a child directly below the title reference, with its bottom dp_8 above the parent's
 * bottom. It starts at the title's start and ends at the size reference's start. fillToConstraints
 * stretches its width across that span.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.AppDimens

class SizeConstraintAction(
    private val title: ConstrainedLayoutReference, private val size: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(title.bottom)
            bottom.linkTo(parent.bottom, AppDimens.dp_8)
            start.linkTo(title.start)
            end.linkTo(size.start)
            width = Dimension.fillToConstraints
        }
    }
}
