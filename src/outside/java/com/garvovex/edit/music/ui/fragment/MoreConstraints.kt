/*
 * Constraint block that lines up an element's top and bottom with the more reference, centring it
 * vertically, and ends it Dimens.dp_4 before more's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

@Suppress("NOTHING_TO_INLINE")
internal class MoreConstraints(private val more: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(more.top)
        scope.bottom.linkTo(more.bottom)
        scope.end.linkTo(more.start, Dimens.dp_4)
    }

}
