/*
 * Callable action that pauses playback if it is running, wraps each path in pathList as an
 * AudioInfo named after its file, and opens the editor with that list.
 */
package com.garvovex.edit.music.ui.activity

import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.manager.MusicPlayerManager
import java.io.File

class RequestBatchEditPermissionAction(
    private val activity: NewMainActivity,
    private val pathList: ArrayList<String>?
) : () -> Unit {
    override fun invoke() {
        val playerHelper = MusicPlayerManager
        if (playerHelper.isPlaying()) {
            playerHelper.pause()
        }
        val audioInfosList: ArrayList<AudioInfo> = ArrayList()
        // A null pathList gives an empty list, which is still passed to launchEditor.
        pathList?.forEach {
            val audioInfo = AudioInfo(it)
            audioInfo.setAudioName(File(it).name)
            audioInfosList.add(audioInfo)
        }

        MusicEditLauncher.launchEditor(
            activity,
            audioInfosList
        )
    }
}
