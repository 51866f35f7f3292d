/*
 * Routes a LiveData value to one of two activities, chosen by kind. With kind 0 the value is a
 * Pair whose first element names the media type. An audio pick goes straight to
 * AudioSelectActivity. A video pick is either wrapped as a MusicInfo or has its audio extracted to
 * a temporary mp3, depending on the activity's from value. Any other kind sets up the ad on
 * LocalFileManagerActivity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FileUtils
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.VideoInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import java.io.File

class ActivityResultObserver(
    private val activity: BaseActivity,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
        // This cast, and the one at the start of the other branch, throws ClassCastException if
        // kind doesn't match the activity type or the value isn't a Pair.
        val audioSelectActivity = activity as AudioSelectActivity
        val pair = value as Pair<*, *>
        val type = pair.first as String
        if (type == "audio") {
            val info = pair.second as MusicInfo
            val from = audioSelectActivity.from
            // A null from is passed on as an empty string.
            audioSelectActivity.onAudioPicked(info, from ?: "")
        } else if (type == "video") {
            val info = pair.second as VideoInfo
            val path = info.path
            // A video with a null or empty path is dropped: no callback runs and no progress is
            // shown.
            if (!path.isNullOrEmpty()) {
                // For these callers the video path itself serves as the audio source, so no
                // extraction runs.
                if (audioSelectActivity.from == null || audioSelectActivity.from == "MERGE_AUDIO"
                    || audioSelectActivity.from == "MUSIC_MIX" || audioSelectActivity.from == "MAIN"
                ) {
                    val musicInfo = MusicInfo()
                    musicInfo.covertMusicInfo(info.path ?: "")
                    audioSelectActivity.onVideoAudioPicked(musicInfo, "video")
                } else {
                    // Extract the audio track of the video into the temp music folder
                    audioSelectActivity.showExtractProgress.value = true
                    val tempMusicPath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
                    // A name of "clip.mp4" gives "clip.mp3". The indexed name derived from it
                    // becomes the output file.
                    val fileName = FileUtils.getFileNameNoExtension(info.name) + ".mp3"
                    val uniqueName = MusicFileUtils.createIndexedFileName(File(tempMusicPath, fileName), true)
                    val file = File(tempMusicPath, uniqueName)
                    audioSelectActivity.extractProgress.floatValue = 0.0f
                    MediaUtils.extractMusic(
                        path,
                        file,
                        AudioSelectExtractMusic2(audioSelectActivity, file),
                        AudioSelectExtractMusic3(audioSelectActivity),
                        AudioSelectExtractMusic4(audioSelectActivity)
                    )
                }
            }
        }
            }
            else -> {
        val localFileManagerActivity = activity as LocalFileManagerActivity
        // A change that arrives while the activity is below RESUMED is ignored.
        if (localFileManagerActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            localFileManagerActivity.adControl.initAd(localFileManagerActivity, true)
        }
            }
        }
    }
}
