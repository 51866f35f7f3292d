/*
 * A long press turns on multi-select mode with the pressed item as its only selection. While
 * multi-select is already on, further long presses do nothing.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

class ItemViewLongClick(private val activity: RecordingListActivity, private val item: MusicInfo) :
    () -> Unit {

    override fun invoke() {
        if (!activity.longEdit.value) {
            activity.longEdit.value = true
            activity.selectList.clear()
            item.select.value = true
            activity.selectList.add(item)
        }
    }
}
