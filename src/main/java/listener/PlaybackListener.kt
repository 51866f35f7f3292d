package listener

import androidx.media3.common.MediaItem
import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * Hears the shared player's events (MusicPlayerManager.listeners); the screens override what they
 * show.
 */
interface PlaybackListener {
    fun onIsPlayingChanged(isPlaying: Boolean) {}

    // The current item and its position, after a state change
    fun onPlayerStateChanged(item: MediaItem?, position: Long) {}

    // The current item and its position, after a skip or stop from the media session
    fun onPlaybackChanged(item: MediaItem?, position: Long) {}

    fun onMediaChanged() {}

    fun setCurrentPlay(data: MediaItemInfo) {}

    // A skip to next with no next item
    fun onReachedEnd() {}

    fun onPlaybackReady() {}

    fun onPlaybackProgress(item: MediaItem, curProgress: Long) {}

    fun onPlaybackStopped() {}
}
