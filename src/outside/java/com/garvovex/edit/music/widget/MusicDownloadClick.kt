/*
 * Binds a media item to the download callback and passes that exact item on each invoke, even when
 * it is null.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * 下载文件
 */
class MusicDownloadClick(
    private val downloadFileInvoke: (MediaItemInfo?) -> Unit,
    private val item: MediaItemInfo?, ) :  ()->Unit{
    override fun invoke() {
        downloadFileInvoke.invoke(item)
    }

}
