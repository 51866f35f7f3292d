/*
 * Turns one ExoPlayer's callbacks into calls on every value in MusicPlayerManager.listeners, each
 * followed by the player's current item and position. Play-state and play-when-ready changes are
 * forwarded every time. Item changes are forwarded only when the new item carries a MediaItemInfo.
 * Playback errors are never forwarded, and only a network connection failure shows a toast.
 */
package com.garvovex.edit.music.manager

import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo

    /**
     * Forwards one ExoPlayer's events to every entry in MusicPlayerManager.listeners, and keeps the
     * player so each callback can report its current item and position.
     */
    internal class SinglePlayerListener(private val player: ExoPlayer) : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Each listener gets the new playing flag and then the current item and position.
            MusicPlayerManager.listeners.forEach {
                it.value.onIsPlayingChanged(isPlaying)
                it.value.onPlayerStateChanged(
                    player.currentMediaItem,
                    player.currentPosition
                )
            }
        }

        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            @Player.MediaItemTransitionReason reason: Int
        ) {
            super.onMediaItemTransition(mediaItem, reason)
            val extras = mediaItem?.mediaMetadata?.extras
            // A null item, or one whose metadata extras lack a MediaItemInfo under the data key,
            // notifies no listener at all.
            extras?.getParcelable<MediaItemInfo>("data")?.run {
                val data = extras.getParcelable<MediaItemInfo>("data")
                if (data != null) {
                    // For each listener the order is onMediaChanged, then setCurrentPlay with the
                    // new info, then the state update.
                    for (entry in MusicPlayerManager.listeners) {
                        entry.value.onMediaChanged()
                        entry.value.setCurrentPlay(data)
                        entry.value.onPlayerStateChanged(
                            player.currentMediaItem,
                            player.currentPosition
                        )
                    }
                }
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            @Player.PlayWhenReadyChangeReason reason: Int
        ) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            MusicPlayerManager.listeners.forEach {
                it.value.onPlayerStateChanged(
                    player.currentMediaItem,
                    player.currentPosition
                )
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Only a network connection failure gets a toast. Every other error code goes to the
            // default handler and nowhere else.
            if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                Utils.getApp().getString(R.string.clear_text).let {
                    // An empty clear_text string suppresses the toast.
                    if (!TextUtils.isEmpty(it)) {
                        ToastUtils.showShort(it)
                    }
                }
            }
        }
    }
