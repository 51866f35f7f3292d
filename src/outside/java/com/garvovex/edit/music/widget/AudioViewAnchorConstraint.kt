/*
 * Builds a Compose ConstraintLayout block that places an element at the parent's start and
 * vertically alongside the given audioView reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.AppDimens

class AudioViewAnchorConstraint(
    private val audioView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start, AppDimens.dp_20)
        // With both top and bottom linked, the element centres on audioView's vertical span,
        // pushed down by the top margin.
        it.top.linkTo(audioView.top, AppDimens.dp_40)
        it.bottom.linkTo(audioView.bottom)
    }
}
