package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher

/**
 * Once the tool's permissions are granted, the launcher opens the tool on the more tab's file.
 */
class RequestToolPermission(
    private val activity: NewMainActivity,
    private val data: MusicInfo,
    private val tools: MusicTools,
) : () -> Unit {
    override fun invoke() {
        MusicEditLauncher.openToolActivity(activity, data, tools, false)
    }
}
