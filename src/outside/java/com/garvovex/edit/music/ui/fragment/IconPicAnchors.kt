/*
 * Puts an element 12dp after the end of icon, centers it vertically on icon and gives it a fixed
 * 18dp height.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.Dimens

class IconPicAnchors(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = icon.end,
            margin = Dimens.dp_12
        )
        constrainScope.top.linkTo(anchor = icon.top)
        constrainScope.bottom.linkTo(anchor = icon.bottom)
        // The width follows the height at 171:33, so an 18dp height gives a width of about 18 ×
        // 171 / 33 ≈ 93dp.
        constrainScope.width = Dimension.ratio("171:33")
        constrainScope.height = Dimension.value(Dimens.dp_18)
    }
}
