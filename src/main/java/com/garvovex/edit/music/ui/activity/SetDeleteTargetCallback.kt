/*
 * Invoked with a MusicInfo, it stores that item in the activity's deleteTarget state.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class SetDeleteTargetCallback(
    private val activity: LocalFileManagerActivity,
) : (MusicInfo) -> Unit {
    override fun invoke(it: MusicInfo) {
        activity.deleteTarget.value = it
    }
}
