/*
 * Click handler for one recording row; what it does depends on the activity's longEdit mode.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

class ItemViewToggleClick(private val activity: RecordingListActivity, private val item: MusicInfo) : () -> Unit {

    override fun invoke() {
        // In edit mode the click flips this row's select flag; otherwise the row is stored as
        // moreItem.
        if (activity.longEdit.value) {
            item.select.value = !item.select.value
        } else {
            activity.moreItem.value = item
        }
    }
}
