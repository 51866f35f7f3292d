/*
 * Pins the header image to the parent's bottom at full width and derives its height from that
 * width.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object ImageConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.matchParent
        // At 1125:531, an image 1125 px wide is 531 px tall.
        constrainAs.height = Dimension.ratio("1125:531")
    }
}
