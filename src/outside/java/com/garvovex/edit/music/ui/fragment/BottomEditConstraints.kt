/*
 * Constrains the edit card to the full parent width, from the parent's top to the top of the
 * bottomEdit row, with its height set by a ratio.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class BottomEditConstraints(private val bottomEdit: ConstrainedLayoutReference) :
    Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(bottomEdit.top)
        constrainAs.width = Dimension.matchParent
        // Height follows width at 346:140, so a card 346 px wide is 140 px tall.
        constrainAs.height = Dimension.ratio("346:140")
    }
}
