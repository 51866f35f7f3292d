/*
 * Creates a streaming AudioTrack on the music stream for 44.1 kHz stereo 16-bit PCM, so audio is
 * supplied chunk by chunk through write.
 */
package com.garvovex.edit.music.manager

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

object AudioTrackFactory : Function0<AudioTrack> {
    override fun invoke(): AudioTrack {
        val bufferSize = AudioTrack.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        return AudioTrack(
            AudioManager.STREAM_MUSIC,
            44100,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize.coerceAtLeast(2048),
            AudioTrack.MODE_STREAM
        )
    }
}
