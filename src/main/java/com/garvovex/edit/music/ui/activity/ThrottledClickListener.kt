/*
 * Handles two throttled buttons. Kind 0 is the confirm action of AudioSelectActivity and branches
 * on its from value. Merging and mixing start background work and keep the screen open. The
 * voice-changer path returns the first pick, and the main screen opens the editor. Any other
 * caller gets back the picked file paths. Every branch except merging and mixing finishes the
 * activity. Other kinds open the noise level dialog on NoiseMeasurementActivity.
 */
package com.garvovex.edit.music.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.ui.dialog.NoiseLevelDialog
import com.garvovex.edit.music.utils.MediaUtils
import kotlin.jvm.internal.Ref.LongRef

class ThrottledClickListener(
    private val lastClickTime: LongRef,
    private val activity: BaseAppCompatActivity<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            with(activity as AudioSelectActivity) {
                when (from) {
                    "MERGE_AUDIO" -> {
                        // A failure to start is caught rather than thrown. Merge progress is
                        // hidden, a toast is shown, and the activity stays open either way.
                        val unifiedStartResult = runCatching { AudioSelectActivity.startUnifiedAudioFormat(this) }
                        if (unifiedStartResult.exceptionOrNull() != null) {
                            showMergeProgress.value = false
                            Toast.makeText(Utils.getApp(), R.string.toast_operation_in_progress, Toast.LENGTH_SHORT).show()
                        }
                        return
                    }
                    "MUSIC_MIX" -> {
                        // Progress is shown and reset to 0 with the merging label before the mix
                        // starts, so each run starts from zero.
                        showMixProgress.value = true
                        val audioList = mAdapter.items
                        mergeProgress.intValue = 0
                        val merging = getString(R.string.merging)
                        unifiedAudio.value = merging
                        MediaUtils.musicMix(
                            audioList,
                            AudioSelectMusicMix1(this),
                            AudioSelectMusicMix2(this),
                            AudioSelectMusicMix3(this)
                        )
                        return
                    }
                    "WHINE" -> {
                        // The voice changer reads RESULT_OK with the picked file under "itemData".
                        setResult(Activity.RESULT_OK, Intent().putExtra("itemData", mAdapter.items.firstOrNull()))
                        finish()
                        return
                    }
                }
                val audioList = mAdapter.items
                if (from == "MAIN") {
                    val exoPlayer = MusicPlayerManager
                    // Playback is paused before the editor opens.
                    if (exoPlayer.isPlaying()) {
                        exoPlayer.pause()
                    }
                    val audioInfoList: ArrayList<AudioInfo> = ArrayList<AudioInfo>()
                    for (info in audioList) {
                        audioInfoList.add(AudioInfo(info.path).apply { setAudioName(info.filename) })
                    }
                    MusicEditLauncher.launchEditor(this, audioInfoList)
                } else {
                    val paths: ArrayList<String> = ArrayList()
                    for (info in audioList) {
                        // Items with a null or empty path are skipped, so the result list can be
                        // shorter than the adapter's list.
                        if (!TextUtils.isEmpty(info.path)) {
                            paths.add(info.path ?: "")
                        }
                    }
                    val resultIntent = Intent().apply {
                        putExtra("audio_path_list", paths)
                    }
                    // Callers of this branch receive result code 200, not RESULT_OK.
                    setResult(200, resultIntent)
                }
                finish()
            }
        }
            }
            else -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            NoiseLevelDialog().show((activity as NoiseMeasurementActivity).getSupportFragmentManager(), "NoiseLevelDialog")
        }
            }
        }
    }
}
