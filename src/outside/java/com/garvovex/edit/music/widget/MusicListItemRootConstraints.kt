/*
 * Constraint block that insets an element from the parent's top and bottom by
 * list_margin_top_bottom and from its start by list_margin_left_right, leaving the end free.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.list_margin_left_right
import com.garvovex.edit.music.ui.theme.list_margin_top_bottom

private val MusicListItemRootConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, list_margin_top_bottom)
    bottom.linkTo(parent.bottom, list_margin_top_bottom)
    start.linkTo(parent.start, list_margin_left_right)
}
