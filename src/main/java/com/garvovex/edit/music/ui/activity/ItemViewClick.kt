package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class ItemViewClick(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : Function0<Unit> {

    override fun invoke() =
        activity.run {
            // In edit mode a tap toggles selection; otherwise it sets moreTarget, which
            // ClearMoreTargetCallback resets.
            if (longEdit.value) {
                toggleSelect(this@ItemViewClick.item)
            } else {
                moreTarget.value = this@ItemViewClick.item
            }
        }
}
