/*
 * Constraint block for a row element placed below the title reference, aligned with the title's
 * start, ending at the size reference's start, with a dp_8 margin to the parent's bottom.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.dp_8

private class ItemTitleConstraints(private val title: ConstrainedLayoutReference,
                                   private val size: ConstrainedLayoutReference
) :  Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(title.bottom)
            bottom.linkTo(parent.bottom, margin = dp_8)
            start.linkTo(title.start)
            end.linkTo(size.start)
            // fillToConstraints stretches the width across the whole span from the title's start
            // to the size reference's start, instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
