/*
 * Handles a tap on a list row's play control: after a possible permission request, it toggles the
 * shared ExoPlayerHelper between pause and resume.
 */
package com.garvovex.edit.music.widget

import androidx.compose.ui.geometry.Offset
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.ExoPlayerHelper
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.MusicPaths
import java.io.File

internal class MusicPlayClickAction(
    private val item: MediaItemInfo,
    private val viewModel: MainViewModel
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        val path = item.title + ".aac"
        val file = File(MusicPaths.musicDirPath, path)
        // Permissions are checked only when the audio is on disk, either as the title plus .aac in
        // the music directory or at the item's url path; a failed check sets requestPermission and
        // returns without toggling playback.
        if (file.exists()) {
            if (!AudioUtils2.hasPermissions(*playerPerm.toTypedArray())) {
                viewModel.requestPermission.value = true
                return
            }
        } else {
            if (File(item.url).exists()) {
                if (!AudioUtils2.hasPermissions(*playerPerm.toTypedArray())) {
                    viewModel.requestPermission.value = true
                    return
                }
            }

        }

        val manager = ExoPlayerHelper
        if (manager.isPlaying2()) {
            manager.pause2()
        } else {
            manager.resumePlayback()
        }
    }
}
