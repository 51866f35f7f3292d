/*
 * Binds the activity and the tool choice, so callers pass only the track and copyOutput flag to
 * open the tool screen.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher

private class StartToEditLaunchLambda(
    private val activity: LocalFileManagerActivity,
    private val tools: MusicTools
) {
    operator fun invoke(data: MusicInfo, copyOutput: Boolean) {
        MusicEditLauncher.openToolActivity(activity, data, tools, copyOutput)
    }
}
