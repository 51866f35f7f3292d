/*
 * A second list-view handler that discards the nullable media item it receives.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

object MusicListViewEmptyClick2:(MediaItemInfo?)->Unit{
    override fun invoke(p1: MediaItemInfo?) {

    }
}
