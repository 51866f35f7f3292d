package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class ItemViewClick(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : Function0<Unit> {

    override fun invoke() =
        activity.run {
            // In edit mode a tap toggles selection; otherwise it sets moreItem, which
            // ClearMoreItem resets.
            if (longEdit.value) {
                LocalFileManagerActivity.toggleSelect(activity, item)
            } else {
                moreItem.value = item
            }
        }
}
