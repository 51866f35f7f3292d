/*
 * Removes one item from both allData and currentData. The file on disk is not touched here.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class RemoveItemAction(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo
) : Function0<Unit> {

    override fun invoke() =
        activity.run {
            allData.remove(item)
            currentData.remove(item)
        }
}
