/*
 * Click handler that takes a nullable media item and does nothing with it.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

object MusicEmptyClick1:Function1<MediaItemInfo?,Unit>{
    override fun invoke(p1: MediaItemInfo?) {

    }
}
