/*
 * Stateless callback that posts the given item on the LiveEventBus key START_DOWNLOAD_MUSIC, where
 * observers of that key receive it.
 */
package com.garvovex.edit.music.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.bean.MediaItemInfo

object StartDownloadMusic : Function1<MediaItemInfo, Unit> {
    override fun invoke(musicItem: MediaItemInfo) {
        LiveEventBus.get("START_DOWNLOAD_MUSIC", Any::class.java).post(musicItem)
    }
}
