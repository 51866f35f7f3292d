/*
 * Places a title beside an icon, starting a Dimens.dp_12 gap after the icon and ending at the more
 * element. Its width is stretched to fill the space between those two anchors. The top always
 * matches the icon's top, while the bottom anchor depends on the item.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.ui.theme.Dimens

/**
 * 歌名与歌曲中心 歌手top
 *
 */
class MusicTextConstraints(
    private val icon: ConstrainedLayoutReference,
    private val item: MediaItemInfo?,
    private val des: ConstrainedLayoutReference,
    private val more: ConstrainedLayoutReference
) :Function1<ConstrainScope,Unit>{
    override fun invoke(title: ConstrainScope) {
        with(title){
            top.linkTo(icon.top)
            // isNullOrEmpty is true for a null item and for a null or empty singer. In each of
            // those cases the title spans the icon's full height, and otherwise it stops at the
            // description's top.
            if(item?.singer.isNullOrEmpty()){
                bottom.linkTo(icon.bottom)
            }else{
                bottom.linkTo(des.top)
            }
            start.linkTo(icon.end, margin = Dimens.dp_12)
            end.linkTo(more.start)
            width = Dimension.fillToConstraints
        }

    }

}
