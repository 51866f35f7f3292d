/*
 * Creates a stopped, streaming 44.1 kHz stereo 16-bit PCM AudioTrack on the music stream; callers
 * feed it with write().
 */
package com.garvovex.edit.music.manager

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

object ChangeVoiceAudioTrackFactory : Function0<AudioTrack> {
    override fun invoke(): AudioTrack {
        var minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)
        // Negative error codes or sizes under 2048 bytes both become 2048.
        if (minBufferSize < 2048) {
            minBufferSize = 2048
        }
        return AudioTrack(
            AudioManager.STREAM_MUSIC,
            44100,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize,
            AudioTrack.MODE_STREAM
        )
    }
}
