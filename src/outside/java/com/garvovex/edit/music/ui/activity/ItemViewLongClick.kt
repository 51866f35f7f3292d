/*
 * A long press on a row turns on multi-select with only that row chosen. Repeated long presses
 * during multi-select are ignored.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

private class ItemViewLongClick(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : () -> Unit {
    override fun invoke() {
        if (!activity.longEdit.value) {
            activity.longEdit.value = true
            activity.selectList.clear()
            item.select.value = true
            activity.selectList.add(item)
        }
    }
}
