/*
 * A single shared ConstrainScope block that places an element 14dp from the parent's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dimens

object IconAnchors : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = Dimens.dp_14
        )
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = Dimens.dp_16
        )
        // Because both top and bottom are linked, the element is centered between the parent's top
        // plus 16dp and the parent's bottom.
        constrainScope.bottom.linkTo(anchor = constrainScope.parent.bottom)
    }
}
