/*
 * Constraint block that centres an element in its parent on both axes with zero margins and sizes
 * it from the parent's width.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DraftFragmentInitHistoryItem2_2_1 {
    operator fun invoke(`$this$constrainAs`: ConstrainScope) {
        // With all four edges linked at zero margin, any leftover space is split evenly, so the
        // element sits centred.
        `$this$constrainAs`.top.linkTo(
            anchor = `$this$constrainAs`.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        `$this$constrainAs`.bottom.linkTo(
            anchor = `$this$constrainAs`.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        `$this$constrainAs`.start.linkTo(
            anchor = `$this$constrainAs`.parent.start,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        `$this$constrainAs`.end.linkTo(
            anchor = `$this$constrainAs`.parent.end,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        // Width is 40% of the parent's width; for example, a 250dp parent gives 100dp.
        `$this$constrainAs`.width = Dimension.percent(0.4f)
        // Height follows from width at 29:31 width to height, so a 100dp width gives about
        // 106.9dp.
        `$this$constrainAs`.height = Dimension.ratio("29:31")
    }
}
