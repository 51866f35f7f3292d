/*
 * Builds ConstraintLayout constraints that put an element below a given title and center it
 * horizontally.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

private class DialogPPTipConstrainBelowTitle(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Leaves a Dimens.dp_8 gap under the title's bottom edge. Linking start and end to the
        // parent centers the element.
        constrainAs.top.linkTo(titleText.bottom, margin = Dimens.dp_8)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
