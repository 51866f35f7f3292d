/*
 * Menu delete action: storing the item in deleteItem starts the single-delete confirmation flow.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class RecordingListActivityShowMoreView13(
    private val activity: RecordingListActivity
) : (MusicInfo) -> Unit {
    override fun invoke(item: MusicInfo) {
        activity.deleteItem.value = item
    }
}
