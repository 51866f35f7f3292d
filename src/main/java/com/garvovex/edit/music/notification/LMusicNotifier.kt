package com.garvovex.edit.music.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.garvovex.edit.music.R

/**
 * The player notification of LService: foreground while playing, with the play-mode actions and
 * the cover of the current item.
 */
class LMusicNotifier(private val service: LService) : BaseNotification(service) {

    companion object {
        const val NOTIFICATION_ID = 0x4c4d
        const val CHANNEL_ID = "LMusic Player_ID"

        // Service actions of the play-mode buttons
        const val ACTION_LIST_RECYCLE = "com.garvovex.edit.music.LIST_RECYCLE"
        const val ACTION_REPEAT_ONE = "com.garvovex.edit.music.REPEAT_ONE"
        const val ACTION_SHUFFLE = "com.garvovex.edit.music.SHUFFLE"
    }

    // Each button shows the current mode; a tap asks LService for the next one
    val listRecycleAction = NotificationCompat.Action(R.drawable.ic_list_recycle, "list", modeIntent(1, ACTION_REPEAT_ONE))
    val repeatOneAction = NotificationCompat.Action(R.drawable.ic_repeat_one, "repeat one", modeIntent(2, ACTION_SHUFFLE))
    val shuffleAction = NotificationCompat.Action(R.drawable.ic_shuffle, "shuffle", modeIntent(3, ACTION_LIST_RECYCLE))

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "LMusic Player", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun modeIntent(requestCode: Int, action: String) =
        createServicePendingIntent(service, requestCode, Intent(service, LService::class.java).setAction(action))

    // The cover loaded last: its url and bitmap
    private var cover: Pair<Any?, Bitmap>? = null

    /**
     * An image file, else the picture embedded in an audio file, else the app icon.
     */
    override suspend fun awaitCoverBitmap(coverUrl: Any?): Bitmap {
        val path = coverUrl.toString()
        val bitmap = BitmapFactory.decodeFile(path) ?: runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            } finally {
                retriever.release()
            }
        }.getOrNull() ?: drawableToBitmap(context.getDrawable(R.mipmap.ic_launcher_round)!!)
        cover = coverUrl to bitmap
        return bitmap
    }

    override fun update(mediaSession: MediaSessionCompat) {
        val builder = createNotificationBuilder(mediaSession)
        val coverUrl = mediaSession.controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
        val loaded = cover
        if (coverUrl != null && loaded?.first != coverUrl) {
            // Loads once per cover; the load calls update again when done
            cover = coverUrl to (loaded?.second ?: drawableToBitmap(context.getDrawable(R.mipmap.ic_launcher_round)!!))
            loadCoverAndPalette(builder, mediaSession, coverUrl, null)
        } else if (loaded != null) {
            builder.setLargeIcon(loaded.second)
        }
        val notification = builder.build()
        val playing = mediaSession.controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        if (playing) {
            ServiceCompat.startForeground(
                service, NOTIFICATION_ID, notification,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
            )
        } else {
            // Paused: the notification stays and can be swiped away
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }
}
