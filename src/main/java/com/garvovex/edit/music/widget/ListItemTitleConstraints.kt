/*
 * Places the title right of the icon and before the setting, with a dp_8 gap from the parent's
 * top.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.dp_14
import com.garvovex.edit.music.ui.theme.dp_8
import com.garvovex.edit.music.ui.theme.list_margin_left_right

class ListItemTitleConstraints(
    private val description: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val setting: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = dp_8)
            // The description links its top back to this bottom and its bottom to the parent, so
            // the two form a vertical chain. Both constraint objects must get references from the
            // same layout scope.
            bottom.linkTo(description.top)
            start.linkTo(icon.end, margin = list_margin_left_right)
            end.linkTo(setting.start, margin = dp_14)
            width = Dimension.fillToConstraints
        }
    }
}
