/*
 * Places the element between the icon's end, with a Dimens.dp_12 gap, and the play view's start,
 * and fills that width.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.ui.theme.Dimens

internal class MusicPlayInfoConstraints(
    private val icon: ConstrainedLayoutReference,
    private val item: MediaItemInfo,
    private val des: ConstrainedLayoutReference,
    private val playView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ui: ConstrainScope) {
        ui.top.linkTo(icon.top)
        // With no singer, the element spans the icon's full height and is centred beside it;
        // otherwise its bottom meets the description's top, so the two stack.
        if (item.singer.isNullOrEmpty()) {
            ui.bottom.linkTo(icon.bottom)
        } else {
            ui.bottom.linkTo(des.top)
        }
        ui.start.linkTo(icon.end, margin = Dimens.dp_12)
        ui.end.linkTo(playView.start)
        ui.width = Dimension.fillToConstraints
    }
}
