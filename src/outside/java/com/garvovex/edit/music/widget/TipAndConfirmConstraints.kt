/*
 * Places an element Dimens.dp_20 below the tip content, spanning from the parent's start to the
 * confirm button's start, with width set to 38.64% of the parent.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.Dimens

internal class TipAndConfirmConstraints(
    private val tipContent: ConstrainedLayoutReference,
    private val confirmButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(tipContent.bottom, Dimens.dp_20)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(confirmButton.start)
        it.width = Dimension.percent(0.3864f)
    }
}
