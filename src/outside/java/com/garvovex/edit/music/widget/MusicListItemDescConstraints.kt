/*
 * Positions an element in a constraint layout between an icon on its start side and a setting
 * element on its end side, pinned dp_8 below the parent's top and resting on a desc reference
 * below it.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.dp_14
import com.garvovex.edit.music.ui.theme.dp_8
import com.garvovex.edit.music.ui.theme.list_margin_left_right

private class MusicListItemDescConstraints(
    private val desc: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val setting: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, dp_8)
        bottom.linkTo(desc.top)
        start.linkTo(icon.end, list_margin_left_right)
        end.linkTo(setting.start, dp_14)
        // fillToConstraints makes the width span from icon's end plus list_margin_left_right to
        // setting's start minus dp_14.
        width = Dimension.fillToConstraints
    }
}
