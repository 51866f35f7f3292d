/*
 * Deletes a ringtone item after the user confirms. It removes the item from the shared player's
 * playlist if it is there and deletes its database row. It then shows a toast, closes the dialog
 * and turns off loading.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.ExoPlayerHelper

/**
 * 删除铃声
 */
class ShowDeleteDialogConfirm(
    private val value: MediaItemInfo,
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        val player = ExoPlayerHelper.instance
        val dao = player.musicDao
        // A null id is looked up as an empty string. If no row matches, nothing is deleted from
        // the database.
        val dbRow = dao.find("id", value.id ?: "") as MediaItemInfo?
        // Remove from current playlist
        val idx = player.indexOfMediaItem(value.id)
        // Removal from the playlist is skipped when the index is -1.
        if (idx != -1) {
            player.singlePlayer.removeMediaItem(idx)
        }
        dbRow?.let { dao.delete(it) }
        u0_2.b(R.string.toast_deleted)
        activity.deleteTarget.value = null
        activity.setLoading(false)
    }
}
