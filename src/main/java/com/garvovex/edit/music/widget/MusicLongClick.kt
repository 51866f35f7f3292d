/*
 * Binds one media item to a long-press callback, giving an action that takes no arguments.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

class MusicLongClick(
    private val longInvoke: (MediaItemInfo?) -> Unit,
    private val item: MediaItemInfo?  , ) :  ()->Unit{
    override fun invoke() {
        longInvoke.invoke(item)
    }

}
