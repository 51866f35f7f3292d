/*
 * Constraint block that pins an item's top, bottom and start to its parent using the app's list
 * margins, leaving its end unconstrained.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.AppDimens

internal object DraftFragmentInitHistoryItem2_1 {
    operator fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Linking both top and bottom to the parent centres the item vertically between the two
        // equal margins.
        `$this$constrainAs`.top.linkTo(
            anchor = `$this$constrainAs`.parent.top,
            margin = AppDimens.getList_margin_top_bottom(),
            goneMargin = 0.dp
        )
        `$this$constrainAs`.bottom.linkTo(
            anchor = `$this$constrainAs`.parent.bottom,
            margin = AppDimens.getList_margin_top_bottom(),
            goneMargin = 0.dp
        )
        // Only the start is anchored, so the item hugs the parent's leading edge after the
        // left-right margin.
        `$this$constrainAs`.start.linkTo(
            anchor = `$this$constrainAs`.parent.start,
            margin = AppDimens.getList_margin_left_right(),
            goneMargin = 0.dp
        )
    }
}
