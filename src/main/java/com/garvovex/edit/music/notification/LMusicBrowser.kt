package com.garvovex.edit.music.notification

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Connects a screen to LService while the screen is started, so playback goes on in the service.
 */
class LMusicBrowser(private val context: Context) : DefaultLifecycleObserver {

    /** Runs once when the connection is made. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    val mediaBrowser: MediaBrowserCompat by lazy {
        MediaBrowserCompat(
            context,
            ComponentName(context, LService::class.java),
            MusicBrowserConnectionCallback(this, context),
            null
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!mediaBrowser.isConnected) mediaBrowser.connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        mediaBrowser.disconnect()
    }
}
