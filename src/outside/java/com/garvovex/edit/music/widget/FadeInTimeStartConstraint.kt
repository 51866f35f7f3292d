/*
 * Constraint block that pins an element a Dimens.dp_9 margin from the parent's start and, by
 * linking both its top and bottom to the given time reference, centres it vertically on that
 * reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

internal class FadeInTimeStartConstraint(private val time: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start, margin = Dimens.dp_9)
        constraint.top.linkTo(time.top)
        constraint.bottom.linkTo(time.bottom)
    }
}
