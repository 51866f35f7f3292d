/*
 * Constrains an element to the parent's end with a 14dp margin and centers it vertically on
 * iconPic by linking its top and bottom to iconPic's top and bottom.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

class DraftAnchors(private val iconPic: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = Dimens.dp_14
        )
        constrainScope.top.linkTo(anchor = iconPic.top)
        constrainScope.bottom
            .linkTo(anchor = iconPic.bottom)
    }
}
