/*
 * Constraint block that aligns a child horizontally with the content reference and stretches its
 * height from a margin below the icon's top down to the content's bottom.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.Dimens

internal class IconConstraints(
    private val icon: ConstrainedLayoutReference,
    private val content: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrains: ConstrainScope) {
        constrains.run {
            // The offset is from the icon's top, not its bottom, so this child can overlap the
            // icon.
            top.linkTo(icon.top, margin = Dimens.dp_32)
            bottom.linkTo(content.bottom)
            start.linkTo(content.start)
            end.linkTo(content.end)
            // fillToConstraints makes the height span the whole space between those two anchors
            // instead of wrapping its own content.
            height = Dimension.fillToConstraints
        }
    }

}
