package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class UpdateCurrentDataBlock(
    private val activity: LocalFileManagerActivity,
    private val searchList: List<MusicInfo>,
) {
    /**
     * Contents are replaced in place, so the same list object is kept.
     */
    fun run() {
        activity.currentData.clear()
        activity.currentData.addAll(searchList)
    }
}
