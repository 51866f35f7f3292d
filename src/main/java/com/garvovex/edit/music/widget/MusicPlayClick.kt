/*
 * Binds one media item to a play callback, giving an action that takes no arguments.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

class MusicPlayClick(
    private val playInvoke: (MediaItemInfo?) -> Unit,
    private val item: MediaItemInfo?  , ) :  ()->Unit{
    override fun invoke() {
        playInvoke.invoke(item)
    }

}
