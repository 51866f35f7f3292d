/*
 * Constrains the background image to the parent's bottom and both sides at full width, with its
 * height taken from its width by the 1125:531 ratio, so a width of 1125 gives a height of 531.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object MainFragmentInitEditViewImageConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.matchParent
        constrainScope.height = Dimension.ratio("1125:531")
    }
}
