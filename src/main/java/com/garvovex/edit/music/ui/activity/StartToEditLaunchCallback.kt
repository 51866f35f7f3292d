/*
 * Adapts a MusicInfo callback into a call that opens the tool screen for that track, with the
 * tools fixed at construction and the last argument always false.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher

class StartToEditLaunchCallback(
    private val activity: LocalFileManagerActivity,
    private val tools:MusicTools
): (MusicInfo) -> Unit {

    override fun invoke(it: MusicInfo) {
        MusicEditLauncher.openToolActivity(activity, it, tools, false)
    }
}
