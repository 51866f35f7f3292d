/*
 * Menu action that stores the chosen recording in renameItem, the state that the rename dialog
 * callbacks clear.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class RecordingListActivityShowMoreView12(
    private val activity: RecordingListActivity
) : (MusicInfo) -> Unit {
    override fun invoke(item: MusicInfo) {
        // 设置重命名Item
        activity.renameItem.value = item
    }
}
