/*
 * Constraint block that centres an element vertically in its parent and places its end Dimens.dp_8
 * inside the parent's end.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dimens

@Suppress("NOTHING_TO_INLINE")
internal object ParentEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, Dimens.dp_8)
    }

}
