/*
 * Anchors the element to the parent's top and bottom with Dimens.dp_10 each, which centres it
 * vertically, and to the parent's start with Dimens.dp_26.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dimens

internal object MusicPlayIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ui: ConstrainScope) {
        ui.top.linkTo(ui.parent.top, margin = Dimens.dp_10)
        ui.bottom.linkTo(ui.parent.bottom, margin = Dimens.dp_10)
        ui.start.linkTo(ui.parent.start, margin = Dimens.dp_26)
    }
}
