/*
 * Pins a child to the parent's top and bottom, each with list_margin_top_bottom, and to its start
 * with list_margin_left_right. There is no end link, so the start edge alone fixes the child's
 * horizontal position.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.AppDimens

object ConstrainToParentAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top, AppDimens.list_margin_top_bottom)
            bottom.linkTo(parent.bottom, AppDimens.list_margin_top_bottom)
            start.linkTo(parent.start, AppDimens.list_margin_left_right)
        }
    }
}
