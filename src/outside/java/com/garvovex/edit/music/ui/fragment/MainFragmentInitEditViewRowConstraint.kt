/*
 * Constrains the top panel to span the parent's width, from the parent's top down to the bottom
 * panel's top. Its height is taken from its width at 346:140, so a width of 346 gives a height of
 * 140.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MainFragmentInitEditViewRowConstraint(
    private val bottomEdit: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(bottomEdit.top)
        constrainScope.width = Dimension.matchParent
        constrainScope.height = Dimension.ratio("346:140")
    }
}
