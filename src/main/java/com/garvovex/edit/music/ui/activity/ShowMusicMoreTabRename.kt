/*
 * Starts a rename by closing the more-options tab and then storing the chosen track in
 * renameTarget.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

/**
 * 重命名
 */
class ShowMusicMoreTabRename(
    private val activity: NewMainActivity
) : (MusicInfo) -> Unit {
    override fun invoke(selected: MusicInfo) {
        activity.mediaPairState.value = null
        // The rename confirm and dismiss handlers set this back to null.
        activity.renameTarget.value = selected
    }
}
