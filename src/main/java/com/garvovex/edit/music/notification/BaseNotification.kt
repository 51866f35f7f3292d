/*
 * Builds the media-style playback notification from a MediaSessionCompat, then fills in cover art
 * asynchronously. createNotificationBuilder reads repeat mode, shuffle mode, metadata and playback
 * state from the session controller, and falls back to the first music DAO row for the text. It
 * adds transport actions whose pending intents are built once, at construction.
 * loadCoverAndPalette then loads a cover on an IO coroutine, tints the builder from the cover's
 * vibrant swatch and calls the subclass's update to post it. Subclasses supply the cover loader
 * and update, and must be LMusicNotifier because the play-mode actions are read through that cast.
 */
package com.garvovex.edit.music.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import androidx.palette.graphics.Palette
import com.garvovex.edit.music.R
import com.garvovex.edit.music.manager.MusicPlayerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseNotification(mContext: LService) : MediaSessionUpdater {

    internal companion object {
        @Suppress("DEPRECATION")
        internal fun createServicePendingIntent(context: LService, requestCode: Int, intent: Intent): PendingIntent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }

        /**
         * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap. A drawable that
         * reports no intrinsic size (-1) makes createBitmap throw.
         */
        internal fun drawableToBitmap(drawable: Drawable): Bitmap {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    abstract suspend fun awaitCoverBitmap(coverUrl: Any?): Bitmap

    private val emptyBitmap: Bitmap
        get() = emptyBitmapLazy.value

    val context: Context = mContext

    /**
     * Built on first access only, when a cover URL is null; a null drawable throws here through
     * !!.
     */
    private val emptyBitmapLazy = lazy { drawableToBitmap(context.getDrawable(R.mipmap.ic_launcher_round)!!) }
    val notificationManager: NotificationManager
        get() = notificationManagerLazy.value
    private val notificationManagerLazy = lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Each intent is a media-button broadcast carrying its PlaybackStateCompat action code, so
     * taps arrive as media-button events through MediaButtonReceiver.
     */
    val playAction = NotificationCompat.Action(R.drawable.ic_play, "play", MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_PLAY.toLong()))
    val pauseAction = NotificationCompat.Action(R.drawable.ic_pause, "pause", MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_PAUSE.toLong()))
    val nextAction = NotificationCompat.Action(R.drawable.ic_skip_next, "next", MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_SKIP_TO_NEXT.toLong()))
    val previousAction = NotificationCompat.Action(R.drawable.ic_skip_previous, "previous", MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS.toLong()))
    val stopAction = NotificationCompat.Action(R.drawable.ic_stop, "stop", MediaButtonReceiver.buildMediaButtonPendingIntent(mContext, PlaybackStateCompat.ACTION_STOP.toLong()))

    /**
     * Uses the first findOrdByList row as title and singer with an empty third value, or three
     * nulls when the list is empty; the query runs on the calling thread.
     */
    private fun getMusicInfo(): Triple<String?, String?, String?> {
        val currentMusicList = MusicPlayerManager.musicDao.findOrdByList()
        return if (currentMusicList.isNotEmpty()) {
            currentMusicList.first().run {
                Triple(title, singer, "")
            }
        } else {
            Triple(null, null, null)
        }
    }

    fun createNotificationBuilder(mediaSession: MediaSessionCompat): NotificationCompat.Builder {
        val repeatMode = mediaSession.controller.repeatMode
        val shuffleMode = mediaSession.controller.shuffleMode
        // Repeat-one wins over shuffle; any shuffle mode means shuffle, otherwise the list loops
        val playMode = if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            PlayMode.RepeatOne
        } else if (shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_ALL && shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_GROUP) {
            PlayMode.ListRecycle
        } else {
            PlayMode.Shuffle
        }
        val controller = mediaSession.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata?.description
        val playbackState = controller.playbackState
        val isPlaying = playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        // Compact indexes follow the addAction order below: 0 is play-mode, 2 is play or pause and
        // 3 is next. Previous (1) and stop (4) show only when expanded, and reordering the actions
        // shifts these slots.
        val builder = NotificationCompat.Builder(this.context, "LMusic Player_ID").setStyle(MediaStyle().setMediaSession(mediaSession.sessionToken).setShowActionsInCompactView(0, 2, 3).setShowCancelButton(true).setCancelButtonIntent(stopAction?.actionIntent)).setSmallIcon(R.drawable.ic_stat_notify_ac).setDeleteIntent(stopAction?.actionIntent).setContentIntent(controller.sessionActivity)
        val musicInfo = getMusicInfo()
        // Session metadata wins over the DAO row, and a fixed placeholder title comes last. For
        // example, no metadata and an empty list give that title with an empty artist and subtext.
        val title = description?.title ?: musicInfo.first ?: "暂无播放"
        val artist = description?.subtitle ?: musicInfo.second ?: ""
        val subText = description?.description ?: musicInfo.third ?: ""
        // setOngoing(false) lets a swipe dismiss the notification, and that fires the stop
        // action's delete intent.
        builder.setContentTitle(title).setContentText(artist).setSubText(subText).setShowWhen(false).setAutoCancel(false).setOngoing(false).setOnlyAlertOnce(true).setCategory("transport").setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setDeleteIntent(stopAction?.actionIntent)
        // The play-mode actions are held by the concrete notifier
        val notifier = this as LMusicNotifier
        val playModeAction = when (playMode) {
            PlayMode.ListRecycle -> notifier.listRecycleAction
            PlayMode.RepeatOne -> notifier.repeatOneAction
            PlayMode.Shuffle -> notifier.shuffleAction
        }
        builder.addAction(playModeAction)
        builder.addAction(previousAction).addAction(if (isPlaying) pauseAction else playAction).addAction(nextAction).addAction(stopAction)

        return builder
    }

    abstract override fun update(mediaSession: MediaSessionCompat)

    var pendingPairFirst: Pair<*, *>? = null
    var pendingPairSecond: Pair<*, *>? = null

    fun loadCoverAndPalette(
        builder: NotificationCompat.Builder,
        mediaSession: MediaSessionCompat,
        coverUrl: String?,
        paletteErrUpdate: ((Bitmap) -> Unit)?,
    ) {
        // Uses a fresh IO scope tied to no lifecycle, so the builder is changed and update is
        // called on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            // A null URL falls back to the launcher-icon bitmap; otherwise the subclass loader
            // suspends until a bitmap is ready.
            val coverBitmap = if (coverUrl == null) emptyBitmap else awaitCoverBitmap(coverUrl)
            val palette = Palette.from(coverBitmap).generate()
            val swatch = palette.vibrantSwatch
            // Without a vibrant swatch, the callback gets the bitmap and no accent color is set.
            // The icon is still applied and update still runs.
            if (swatch == null) {
                paletteErrUpdate?.invoke(coverBitmap)
                builder.setLargeIcon(coverBitmap)
                update(mediaSession)
                return@launch
            }
            builder.setColor(swatch.rgb)
            builder.setLargeIcon(coverBitmap)
            update(mediaSession)
        }
    }
}
