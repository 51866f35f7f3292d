/*
 * Tapping a row's more button flips that row's mark while in multi-select mode. Outside that mode
 * it stores the row in moreTarget instead.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

private class ItemViewMoreClick(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : () -> Unit {
    override fun invoke() {
        if (activity.longEdit.value) {
            item.select.value = !item.select.value
        } else {
            activity.moreTarget.value = item
        }
    }
}
