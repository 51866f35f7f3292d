/*
 * Places a child dp_8 below the parent's top, with its bottom linked to the des reference's top.
 * It starts dp_12 after the icon's end and ends dp_14 before the parent's end. fillToConstraints
 * makes its width the space between those two edges.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.AppDimens

class TitleConstraintAction(
    private val des: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top, AppDimens.dp_8)
            bottom.linkTo(des.top)
            start.linkTo(icon.end, AppDimens.dp_12)
            end.linkTo(parent.end, AppDimens.dp_14)
            width = Dimension.fillToConstraints
        }
    }
}
