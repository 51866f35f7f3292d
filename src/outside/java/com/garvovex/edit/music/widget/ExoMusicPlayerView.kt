/*
 * A FrameLayout that plays a single media address through an ExoPlayer, shows a title in its bound
 * layout, and releases the player when the lifecycle it observes is destroyed. binding and player
 * are lateinit, so both must be assigned before setTitle, setPath or onDestroy runs. onDestroy
 * only fires once the view is registered as an observer on a lifecycle.
 */
package com.garvovex.edit.music.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.garvovex.edit.music.databinding.ViewExoMusicPayerBinding

@UnstableApi
@SuppressLint("ViewConstructor")
class ExoMusicPlayerView protected constructor(context: Context) : FrameLayout(context), DefaultLifecycleObserver {
    lateinit var binding: ViewExoMusicPayerBinding
    lateinit var player: ExoPlayer

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // After release the player cannot load media again, so setPath must not follow onDestroy.
        player.release()
    }

    /**
     * Each call builds a fresh bandwidth meter and data source, with the app's package name in the
     * user agent. It then replaces the player's current source with a progressive, single-file
     * one. prepare only starts loading; playback begins only if playWhenReady is true.
     */
    fun setPath(url: String) {
        val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(
                context, context.packageName
            ), bandwidthMeter
        )
        // Uri.parse does not validate the string, so a malformed address only fails when the
        // player tries to load it.
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .build()
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        player.setMediaSource(videoSource)
        player.prepare()
    }

    fun setTitle(title: String?) {
        binding.titleBar.title = title
    }
}
