/*
 * Maps a media item to its url and gives an empty string when the item or its url is null.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

object MusicListViewUrlMapper:(MediaItemInfo?)-> String {
    override fun invoke(p1: MediaItemInfo?): String {
        return p1?.url ?: ""
    }
}
