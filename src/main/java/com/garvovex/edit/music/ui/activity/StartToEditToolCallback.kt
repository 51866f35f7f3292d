/*
 * Serves as a MusicInfo callback, so picking a recording opens MusicEditLauncher's tool screen for
 * the bound tools.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher

internal class StartToEditToolCallback(
    private val activity: RecordingListActivity,
    private val tools: MusicTools,
) : (MusicInfo) -> Unit {
    /**
     * Activity and tools stay fixed; only the selection varies per call.
     */
    override fun invoke(selected: MusicInfo) {
        MusicEditLauncher.openToolActivity(activity, selected, tools, false)
    }
}
