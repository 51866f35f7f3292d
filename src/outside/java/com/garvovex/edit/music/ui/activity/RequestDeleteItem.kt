/*
 * Passes one item's path and filename to deletePermissionManager, together with a RemoveItemAction
 * that drops that item from allData and currentData.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class RequestDeleteItem(
    private val activity: LocalFileManagerActivity
) : Function1<MusicInfo, Unit> {

    override fun invoke(item: MusicInfo) {
        activity.run {
            deletePermissionManager.requestDelete(
                item.path,
                item.filename,
                RemoveItemAction(
                    activity,
                    item
                )
            )
        }

    }
}
