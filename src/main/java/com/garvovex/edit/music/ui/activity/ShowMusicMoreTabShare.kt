/*
 * Shares the selected track's audio file, called from the more-options tab.
 */
package com.garvovex.edit.music.ui.activity

import app.kotlin.AppUtils
import com.garvovex.edit.music.bean.MusicInfo

/**
 * 分享
 */
class ShowMusicMoreTabShare(
    private val activity: NewMainActivity
) : (MusicInfo) -> Unit {
    override fun invoke(selected: MusicInfo) {
        activity.mediaPairState.value = null
        // A null or empty path is skipped without any message, but the tab has already been
        // closed.
        selected.path?.takeIf { it.isNotEmpty() }?.let {
            AppUtils.shareAudioFile(activity, it)
        }
    }
}
