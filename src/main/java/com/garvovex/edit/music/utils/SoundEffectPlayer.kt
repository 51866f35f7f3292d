/*
 * Plays short effects through one shared SoundPool that allows up to 7 streams at once. Effects
 * are looked up by tag in soundIds, and playback volume follows the current music stream level.
 */
package com.garvovex.edit.music.utils

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import java.util.HashMap

object SoundEffectPlayer {
    val soundPool: SoundPool
    /**
     * Maps an effect tag to its SoundPool sound id. A tag that is not present is ignored by
     * playSound.
     */
    val soundIds = HashMap<String,Int>()

    init {
        // 配置音频属性
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // 创建SoundPool实例
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(7) // 最大支持的并发音效数量
            .build()
    }

    /** 播放指定音效 */
    fun playSound(soundTag: String) {
        val audioManager =
            Utils.getApp().getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager
        val currentVolume =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Example: music volume 5 of a maximum of 15 plays at about 0.333 on both channels.
        val volume = currentVolume.toFloat() / maxVolume

        // Plays with priority 1, no loop and normal rate.
        soundIds[soundTag]?.let {
            soundPool.play(it, volume, volume, 1, 0, 1f)
        }
    }
}
