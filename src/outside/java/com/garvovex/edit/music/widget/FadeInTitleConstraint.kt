/*
 * Constraint block that centres an element across the parent and pins its top a Dimens.dp_12
 * margin below the given title reference, leaving its bottom free so its height is not stretched
 * by this block.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

internal class FadeInTitleConstraint (private val title: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(title.bottom, margin = Dimens.dp_12)
    }
}
