/*
 * Anchors an element to the parent's top, bottom and start with the list margins; with no end link
 * it keeps its own width at the start edge.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.list_margin_left_right
import com.garvovex.edit.music.ui.theme.list_margin_top_bottom

object ListItemFrameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = list_margin_top_bottom)
            bottom.linkTo(parent.bottom, margin = list_margin_top_bottom)
            start.linkTo(parent.start, margin = list_margin_left_right)
        }
    }
}
