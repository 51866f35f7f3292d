/*
 * Shares a music item's audio file through AppUtils, and does nothing when the item has no path.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import app.kotlin.AppUtils

internal class ShareFile(
    private val activity: LocalFileManagerActivity
) : Function1<MusicInfo, Unit> {

    override fun invoke(item: MusicInfo) {
        if (item.path.isNullOrEmpty()) return
        AppUtils.shareAudioFile(
            activity,
            item.path ?: ""
        )

    }
}
