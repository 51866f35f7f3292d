/*
 * Positions a badge in a ConstraintLayout: its end sits 10dp before the start of the draft
 * reference, and its top and bottom are tied to iconPic's, which centers it vertically on that
 * element.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

class BadgeAnchors(private val draft: ConstrainedLayoutReference,
                   private val iconPic: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            anchor = draft.start,
            margin = Dimens.dp_10
        )
        constrainScope.top.linkTo(anchor = iconPic.top)
        constrainScope.bottom.linkTo(anchor = iconPic.bottom)
    }
}
