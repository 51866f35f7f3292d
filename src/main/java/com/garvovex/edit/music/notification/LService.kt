/*
 * Keeps a media session in step with MusicPlayerManager's shared player. The service registers
 * itself as a PlaybackListener, and each playing, state or item change runs updateSession.
 * updateSession copies the current item's MediaItemInfo, position, speed and a playing, paused or
 * stopped state into the session, then asks LMusicNotifier to redraw. Notification buttons arrive
 * as start intents whose actions set the player's repeat and shuffle modes and mirror them into
 * the session. onCreate must build the session and notifier before updateSession first runs, and
 * onDestroy undoes the listener and receiver it registered.
 */
package com.garvovex.edit.music.notification

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import listener.PlaybackListener

/**
 * The playback service: holds the media session over MusicPlayerManager's player, posts the
 * player notification and pauses when the audio output becomes noisy.
 */
class LService : MediaBrowserServiceCompat(), PlaybackListener {

    lateinit var mediaSession: MediaSessionCompat

    /** The session callback; PauseReceiver pauses through it. */
    val playback = MediaSessionCallback()

    private lateinit var notifier: LMusicNotifier
    private val pauseReceiver by lazy { PauseReceiver(this) }
    /**
     * Built from hashCode, so each instance adds and later removes its own listener entry under
     * one stable key.
     */
    private val listenerKey get() = "LService" + hashCode()

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, "LService").apply {
            setCallback(playback)
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                setSessionActivity(PendingIntent.getActivity(this@LService, 0, it, PendingIntent.FLAG_IMMUTABLE))
            }
            isActive = true
        }
        // Handing the token to MediaBrowserServiceCompat lets connected browsers, such as
        // LMusicBrowser, reach this session.
        sessionToken = mediaSession.sessionToken
        // Must come before the updateSession below, which may call notifier.update; reading the
        // lateinit field earlier would throw.
        notifier = LMusicNotifier(this)
        MusicPlayerManager.addListener(listenerKey, this)
        ContextCompat.registerReceiver(
            this, pauseReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_EXPORTED
        )
        // Publishes the current state at once instead of waiting for the first player callback.
        updateSession()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any intent that is null or has another action falls to the else branch and
        // MediaButtonReceiver.
        when (intent?.action) {
            // The play-mode buttons of the notification
            LMusicNotifier.ACTION_LIST_RECYCLE -> setPlayMode(Player.REPEAT_MODE_ALL, PlaybackStateCompat.SHUFFLE_MODE_NONE)
            LMusicNotifier.ACTION_REPEAT_ONE -> setPlayMode(Player.REPEAT_MODE_ONE, PlaybackStateCompat.SHUFFLE_MODE_NONE)
            LMusicNotifier.ACTION_SHUFFLE -> setPlayMode(Player.REPEAT_MODE_ALL, PlaybackStateCompat.SHUFFLE_MODE_ALL)
            else -> MediaButtonReceiver.handleIntent(mediaSession, intent)
        }
        // With START_NOT_STICKY, the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    private fun setPlayMode(repeatMode: Int, shuffleMode: Int) {
        MusicPlayerManager.setRepeatMode(repeatMode)
        // Shuffle is on only for ACTION_SHUFFLE; list recycle and repeat one both turn it off.
        MusicPlayerManager.singlePlayer.shuffleModeEnabled = shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE
        // The session only gets ONE or ALL; any other player mode, such as REPEAT_MODE_OFF, shows
        // as ALL.
        mediaSession.setRepeatMode(
            if (repeatMode == Player.REPEAT_MODE_ONE) PlaybackStateCompat.REPEAT_MODE_ONE else PlaybackStateCompat.REPEAT_MODE_ALL
        )
        mediaSession.setShuffleMode(shuffleMode)
        updateSession()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("LService", null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // The queue lives in the player; the browser lists nothing
        result.sendResult(mutableListOf())
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) = updateSession()

    override fun onPlayerStateChanged(item: MediaItem?, position: Long) = updateSession()

    override fun onPlaybackChanged(item: MediaItem?, position: Long) = updateSession()

    /**
     * Copies the player's current item and state into the session, then refreshes the
     * notification.
     */
    private fun updateSession() {
        val player = MusicPlayerManager.singlePlayer
        // Items without a MediaItemInfo under "data" give null metadata and skip the notification
        // below.
        val info = player.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")
        // The player reports a negative duration while it is unknown; clamping turns that into 0.
        val duration = player.duration.coerceAtLeast(0)
        mediaSession.setMetadata(info?.initMetadata(duration))
        val state = when {
            player.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            // Only idle counts as stopped; buffering, ended and ready-but-paused all show as
            // paused.
            player.playbackState == Player.STATE_IDLE -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_PAUSED
        }
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SEEK_TO
                )
                .setState(state, player.currentPosition, player.playbackParameters.speed)
                .build()
        )
        if (info != null) notifier.update(mediaSession)
    }

    override fun onDestroy() {
        // Uses the same key as the addListener call in onCreate, so the entry it removes is this
        // instance's own.
        MusicPlayerManager.listeners.remove(listenerKey)
        unregisterReceiver(pauseReceiver)
        mediaSession.release()
        super.onDestroy()
    }
}
