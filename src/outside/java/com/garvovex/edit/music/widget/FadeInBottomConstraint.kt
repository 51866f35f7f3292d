/*
 * Constraint block that centres an element across the parent and places it between the bottom of
 * the given time reference and the parent's bottom, keeping a Dimens.dp_8 margin above the
 * parent's bottom edge.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

internal class FadeInBottomConstraint(private val time: ConstrainedLayoutReference):
    (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(time.bottom)
        constraint.bottom.linkTo(constraint.parent.bottom, margin = Dimens.dp_8)
    }
}
