/*
 * Plays the file at WhineManager.recordPath through changeVoiceAudioTrack, with an optional
 * countdown when the DELAY_PLAY_RECORD setting is on. The recording is read in 1024-byte chunks,
 * and each chunk is converted by haeChangeVoiceStreamCommon.applyPcmData before it is written.
 * Playback ends at end of file, or when playState is found false before a chunk. The track is then
 * flushed and stopped and playState is reset, and finally closes the stream even if a step throws.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.ContextWrapper
import android.media.AudioTrack
import android.view.Gravity
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.PrefsStore
import floatmanager.FloatWindowHelper
import floatwindow.FloatBuilder
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun playVoiceLoop() {
    val delayPlay = PrefsStore.getValue(false, "DELAY_PLAY_RECORD") as Boolean
    val buffer: ByteArray = ByteArray(1024)
    val fis = FileInputStream(WhineManager.recordPath)
    try {
    withContext(Dispatchers.Main) {
        WhineManager.playState.value = true
    }
    if (delayPlay) {
        WhineManager.playFlag.set(true)
        // Count down before playback, showing the remaining seconds in a floating window
        var delayTime = 3
        withContext(Dispatchers.Main) {
            WhineManager.delayTimeState.value = delayTime
            // Only one countdown window is built; if one tagged DELAY_TIME_FLOAT is already
            // showing, only the state is updated.
            if (!(WhineManager.isFloatShowing("DELAY_TIME_FLOAT"))) {
                val app: ContextWrapper = Utils.getApp()
                val base = if (app is Activity) {
                    FloatBuilder(app)
                } else {
                    FloatBuilder(LifecycleUtils.getTopActivity() ?: app)
                }
                base.setLayout(R.layout.float_whine_pop_window)
                base.config.apply {
                    this.floatTag = "DELAY_TIME_FLOAT"
                    // Gravity, drag and animator are assigned after applyDefaults, so these values
                    // are the ones left in config.
                    base.applyDefaults()
                    this.layoutChangedGravity = Gravity.CENTER
                    this.dragEnable = false
                    this.floatAnimator = null
                }
                base.registerCallback(DelayFloatCallback)
                base.setShowPattern(ShowPattern.ALL_TIME)
                base.show()
            }
        }
        // With delayTime starting at 3, each second publishes 3, 2, 1, then 0 and leaves delayTime
        // at -1, so the wait lasts about four seconds.
        while (delayTime >= 0) {
            delay(1000L)
            WhineManager.delayTimeState.value = delayTime--
        }
        withContext(Dispatchers.Main) {
            FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
        }
    }
    WhineManager.playFlag.set(false)
    while (true) {
        val size: Int = fis.read(buffer)
        if (size == -1) {
            break
        }
        if (!(WhineManager.playState.value)) {
            break
        }
        // A short final read is trimmed with copyOf(size), so only the bytes actually read are
        // converted; a full read passes the buffer itself.
        val changedBuffer =
            WhineManager.haeChangeVoiceStreamCommon.applyPcmData(if (size == buffer.size) buffer else buffer.copyOf(size))
        if (changedBuffer != null && changedBuffer.isNotEmpty()) {
            if (WhineManager.changeVoiceAudioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                // While the track is stopped and playEnabledState is false, converted chunks are
                // dropped and reading moves on.
                if (!(WhineManager.playEnabledState.value)) {
                    continue
                }
                WhineManager.changeVoiceAudioTrack.play()
            }
            WhineManager.changeVoiceAudioTrack.write(changedBuffer, 0, changedBuffer.size)
        }
    }
    withContext(Dispatchers.Main) {
        WhineManager.changeVoiceAudioTrack.flush()
        WhineManager.changeVoiceAudioTrack.stop()
        WhineManager.playState.value = false
    }
    } finally {
        fis.close()
    }
}
