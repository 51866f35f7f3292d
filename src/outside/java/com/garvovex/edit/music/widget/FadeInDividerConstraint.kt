/*
 * Constraint block that centres an element across the parent and pins its top a Dimens.dp_10
 * margin below the given divider; with no bottom link, its height is not stretched by this block.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

internal class FadeInDividerConstraint(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(divider.bottom, margin = Dimens.dp_10)
    }
}
