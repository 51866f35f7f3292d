/*
 * Wraps a single ExoPlayer that is built from the app context when the wrapper is created, and
 * plays one progressive media source at a time. setPath loads a URL and registers this object as
 * the analytics listener. After that, play-state and playback-state changes are forwarded to the
 * two optional lambdas. release ends the player, and the player cannot be used after that.
 */
package com.garvovex.edit.music.utils

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.blankj.utilcode.util.Utils

@UnstableApi
class ExoPlayerUtils : AnalyticsListener {

  /*==========================================
  * 对外API
  * ==========================================*/

  fun play() {
    // An idle player has no prepared source, for example after a failure, so it is prepared again
    // before play.
    if (player.playbackState == Player.STATE_IDLE) {
      player.prepare()
    } else if (player.playbackState == Player.STATE_ENDED) {
      // C.TIME_UNSET seeks to the default position of the current item, so play after the end
      // restarts playback.
      player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
    }
    player.play()
  }

  fun pause() {
    player.pause()
  }

  fun setPath(url: String) {
    val context = Utils.getApp()
    //第一步：使用DefaultBandwidthMeter获取网络速度
    val defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
    //第二步：用于加载数据
    val dataSourceFactory = DefaultDataSourceFactory(
      context,
      Util.getUserAgent(context, context.packageName), defaultBandwidthMeter
    )
    val uri = Uri.parse(url)
    val mediaItem = MediaItem.Builder().setUri(uri).build()
    //第三步：构建ProgressiveMediaSource
    val mediaSource =
      ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    //第四步：将获取好的mediaSource赋值给player
    player.setMediaSource(mediaSource)

    //第五步：开始加载，并准备就绪
    //可以通过player.getPlaybackState()来知晓当前视频状态
    player.prepare()

    // The listener is added only here, so both lambdas stay silent until setPath has run.
    player.addAnalyticsListener(this)
  }

  fun seekForward() {
    // The ended state is skipped so that a finished track does not get a seek past its end.
    if (player.playbackState != Player.STATE_ENDED) {
      player.seekForward()
    }
  }

  fun seekTo(position: Long) {
    player.seekTo(position)
  }

  //销毁
  fun release() {
    player.release()
  }

  /**
   * Called by the player on each play or pause switch, and forwarded only when a listener is set.
   */
  override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
    super.onIsPlayingChanged(eventTime, isPlaying)
    playingChanged?.invoke(isPlaying)
  }

  override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
    super.onPlaybackStateChanged(eventTime, state)
    playbackStateChanged?.invoke(state)
  }

  var playingChanged: ((Boolean) -> Unit)? = null

  var playbackStateChanged: ((Int) -> Unit)? = null

  var player: ExoPlayer = ExoPlayer.Builder(Utils.getApp()).build()
}
