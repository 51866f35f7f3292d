/*
 * Confirm action for deleting a media item: it removes the item from the player queue and its
 * stored record from musicDao, clears the pending delete state, and calls loadPlayMusicItem with
 * play set to false.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager

class DeleteItemConfirm(
    private val item: MediaItemInfo,
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        // The stored record is fetched before the queue is touched, and a null id is searched as
        // an empty string.
        val pi: MediaItemInfo? = MusicPlayerManager.instance.musicDao
            .find("id", this.item.id ?: "") as MediaItemInfo?
        val s: String? = this.item.id
        val itemIndex: Int = MusicPlayerManager.instance.indexOfMediaItem(s)
        // An index of -1 means the item is not in the player queue, so the queue is left alone,
        // but a stored record that was found is still deleted.
        if (itemIndex != -1) {
            MusicPlayerManager.instance.singlePlayer.removeMediaItem(itemIndex)
        }
        if (pi != null) {
            MusicPlayerManager.instance.musicDao.delete(pi)
        }
        u0_2.b(R.string.delete_success)
        // Setting this back to null ends the pending delete that RingtoneItemSelected set.
        this.activity.deleteItemState.value = null
        this.activity.loadPlayMusicItem(
            play = false
        )
    }
}
