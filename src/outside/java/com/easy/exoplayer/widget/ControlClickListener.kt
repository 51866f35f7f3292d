/*
 * Handles clicks on a player's control buttons, picking the action from an integer code fixed at
 * construction. Every click first passes a 600 ms debounce that reads and writes a caller-supplied
 * LongRef, then is routed to an EasyExoPlayerView handler for codes 0–3, or to a
 * VLCPlayerControlView back handler for any other code. The speed, audio and subtitle handlers
 * hide the controller before opening a dialog and give that dialog a callback or listener for its
 * dismissal.
 */
package com.easy.exoplayer.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.easy.exoplayer.R
import com.easy.exoplayer.dialog.ExoDashDialog
import com.easy.exoplayer.dialog.ExoSpeedDialog
import kotlin.jvm.internal.Ref
import track.TrackHelper

/**
 * 播放器控制器的点击事件
 */
class ControlClickListener(
    private val lastClickTime: Ref.LongRef,
    private val view: FrameLayout,
    private val action: Int
) : View.OnClickListener {

    /**
     * When the same LongRef is passed to several listeners, a click on one button also suppresses
     * clicks on the others within the window.
     */
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // 600ms 内的重复点击被忽略，但仍刷新时间
        if (currentTimeMillis - lastClickTime.element < 600) {
            // Because the time is refreshed even on ignored clicks, steady tapping keeps extending
            // the window: taps at 0, 500 and 1000 ms run only the first, since each gap is under
            // 600.
            lastClickTime.element = currentTimeMillis
            return
        }
        lastClickTime.element = currentTimeMillis
        // Codes 0–3 require the FrameLayout to be an EasyExoPlayerView, and any other code
        // requires a VLCPlayerControlView, or the cast throws ClassCastException.
        when (action) {
            0 -> playIv(view, this.view as EasyExoPlayerView)
            1 -> backIv(view, this.view as EasyExoPlayerView)
            2 -> subtitleIv(view, this.view as EasyExoPlayerView)
            3 -> audioIv(view, this.view as EasyExoPlayerView)
            else -> backIvVLC(view, this.view as VLCPlayerControlView)
        }
    }

    private fun playIv(
        view: View,
        playerView: EasyExoPlayerView
    ) {
        // The speed dialog's dismiss callback calls showController, restoring the controller
        // hidden here.
        playerView.binding.c.hideController()
        val defaultIndex = ExoSpeedDialog.DEFAULT_INDEX
        val selectSpeed = playerView.speed
        val dismissCallback = createSpeedDismissCallback(playerView)
        val listener = createSpeedListener(playerView)
        // The dialog receives the player view's current speed, and a chosen speed goes to the
        // listener, which applies it to the player.
        ExoSpeedDialog().apply {
            this.listener = listener
            this.dismissCallback = dismissCallback
            this.selectSpeed = selectSpeed
        }.show((playerView.context as AppCompatActivity).supportFragmentManager, "ExoSpeedDialog")
    }

    private fun createSpeedDismissCallback(playerView: EasyExoPlayerView): () -> Unit = {
        playerView.binding.c.showController()
    }

    /**
     * If the player is null, the chosen speed is silently dropped.
     */
    private fun createSpeedListener(playerView: EasyExoPlayerView): (Float) -> Unit = { speed ->
        playerView.binding.c.player?.setPlaybackSpeed(speed)
    }

    private fun backIv(
        view: View,
        playerView: EasyExoPlayerView
    ) {
        // Back is delegated entirely to the view's listener, and nothing happens when none is set.
        playerView.mBackClickListener?.onClick(view)
    }

    private fun audioIv(
        view: View,
        playerView: EasyExoPlayerView
    ) {
        playerView.binding.c.hideController()
        // The returned pair's first value says whether a matching renderer was found, and its
        // second value is the index handed to the dialog.
        val audioTracks = TrackHelper.findRendererIndex(playerView.trackSelector, 1)

        if (audioTracks.first) {
            ExoDashDialog.newInstance(
                playerView.trackSelector,
                audioTracks.second,
                ShowControllerDismissListener(playerView, 1)
            ).show(
                (playerView.context as FragmentActivity).supportFragmentManager, null
            )
        } else {
            // When no matching renderer exists, only a short toast is shown and no dialog opens.
            Toast.makeText(
                playerView.context, playerView.context.getString(R.string.audio_resource_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun subtitleIv(
        view: View,
        playerView: EasyExoPlayerView
    ) {
        playerView.binding.c.hideController()
        val subtitleTracks = TrackHelper.findRendererIndex(playerView.trackSelector, 2)
        // This mirrors audioIv but looks up renderer 2, passes 0 to the dismiss listener and shows
        // the subtitle error text.
        if (subtitleTracks.first) {
            ExoDashDialog.newInstance(
                playerView.trackSelector,
                subtitleTracks.second,
                ShowControllerDismissListener(playerView, 0)
            ).show(
                (playerView.context as FragmentActivity).supportFragmentManager, null
            )
        } else {
            Toast.makeText(
                playerView.context, playerView.context.getString(R.string.srt_resource_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun backIvVLC(view: View, lifecycleView: VLCPlayerControlView) {
        // The VLC back button follows the same delegation rule as backIv, using the control view's
        // own listener.
        lifecycleView.onBackClickListener?.onClick(view)
    }

}
