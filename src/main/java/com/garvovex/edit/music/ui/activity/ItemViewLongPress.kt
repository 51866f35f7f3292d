/*
 * Starts edit mode on a long press, with a fresh selection holding only the pressed item.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class ItemViewLongPress(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : Function0<Unit> {

    override fun invoke() =
        activity.run {
            // Ignored while already in edit mode, so the current selection stays as it is.
            if (!longEdit.value) {
                longEdit.value = true
                selectList.clear()
                this@ItemViewLongPress.item.select.value = true
                selectList.add(this@ItemViewLongPress.item)
            }
        }
}
