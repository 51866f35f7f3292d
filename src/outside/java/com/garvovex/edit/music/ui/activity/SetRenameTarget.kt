/*
 * Starts renaming an item by storing it in renameTarget. The rename cancel and dismiss callbacks
 * reset it to null.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class SetRenameTarget(
    private val activity: LocalFileManagerActivity
) : Function1<MusicInfo, Unit> {

    override fun invoke(item: MusicInfo) =
        activity.run {renameTarget.value = item}



}
