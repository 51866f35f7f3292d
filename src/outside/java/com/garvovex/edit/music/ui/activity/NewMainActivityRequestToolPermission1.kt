/*
 * Hands the activity, the song data and two callbacks to TimestampParser.requestPermission. The
 * first callback stores its result in the activity's toolPermissionState. The second opens the
 * tool screen through MusicEditLauncher with the item and videoMusic it receives and the tools
 * chosen here.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher
import helper.TimestampParser

internal class NewMainActivityRequestToolPermission1(
    @JvmField
    val activity: NewMainActivity,
    @JvmField
    val data: MusicInfo,
    @JvmField
    val tools: MusicTools,
) : () -> Unit {
    override operator fun invoke() {
        // requestPermission decides when each callback runs and whether it runs.
        TimestampParser.requestPermission(
            activity,
            data,
            { `it` ->
                activity.toolPermissionState.value = `it`
            },
            { item, videoMusic ->
                MusicEditLauncher.openToolActivity(
                    activity,
                    item,
                    tools,
                    videoMusic
                )
            })
    }
}
