/*
 * Stateless constraint block, kept as a single shared object, that centres an element across the
 * parent and pins its top a Dimens.dp_12 margin below the parent's top.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dimens

internal object FadeInRootConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(constraint.parent.top, margin = Dimens.dp_12)
    }
}
