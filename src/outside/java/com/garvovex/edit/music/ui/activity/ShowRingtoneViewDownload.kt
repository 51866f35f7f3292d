/*
 * Asks for a download by posting the item on the START_DOWNLOAD_MUSIC LiveEventBus channel.
 * Observers of that key receive the item.
 */
package com.garvovex.edit.music.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * 下载媒体音乐
 */
object ShowRingtoneViewDownload : (MediaItemInfo) -> Unit {
    override fun invoke(it: MediaItemInfo) {
        (LiveEventBus.get("START_DOWNLOAD_MUSIC", Any::class.java)).post(it)
    }
}
