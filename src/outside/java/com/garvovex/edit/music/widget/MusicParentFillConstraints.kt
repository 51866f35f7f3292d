/*
 * Ties the element's top, bottom and start to the parent, with margins from Dimens. The end is
 * left unconstrained, so only the start link sets its horizontal position.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dimens

/**
 * musicList 与parent 上、下、左对齐
 */
object MusicParentFillConstraints:Function1<ConstrainScope,Unit>{
    override fun invoke(musicList: ConstrainScope) {
        musicList.top.linkTo(musicList.parent.top, margin = Dimens.list_margin_top_bottom)
        musicList.bottom.linkTo(musicList.parent.bottom, margin = Dimens.list_margin_top_bottom)
        musicList.start.linkTo(musicList.parent.start, margin = Dimens.list_margin_left_right)
    }
}
