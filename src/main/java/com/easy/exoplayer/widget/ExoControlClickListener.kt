/*
 * Handles clicks on player controls by the action code fixed at construction: 0 opens the speed
 * dialog, 1 calls the player view's back listener, 2 and 3 open a track dialog for the renderer
 * found by TrackSelectorUtils.findRenderer, and any other code calls the VLC control view's back
 * listener. Every branch first runs the same 600 ms debounce against the LongRef, so listeners
 * built with one LongRef share one window. Actions 0 to 3 cast the host to EasyExoPlayerView and
 * the rest to VLCPlayerControlView, so a host of the wrong type makes the cast throw.
 */
package com.easy.exoplayer.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garvovex.edit.music.R
import com.easy.exoplayer.dialog.ExoDashDialog
import com.easy.exoplayer.dialog.ExoSpeedDialog
import kotlin.jvm.internal.Ref
import track.TrackSelectorUtils

/**
 * lastClickTime is read and written on every click, dropped ones included, while action only picks
 * the branch and never changes.
 */
class ExoControlClickListener(private val lastClickTime: Ref.LongRef, private val host: FrameLayout, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {      //播放倍速
                val time = System.currentTimeMillis()
                // A click less than 600 ms after the last one is dropped but still moves the
                // timestamp: clicks at 1000, 1400 and 2100 ms run, drop, then run, since 2100 is
                // 700 ms after 1400.
                if (time - lastClickTime.element < 600L) {
                    lastClickTime.element = time
                    return
                }
                lastClickTime.element = time
                val exo = host as EasyExoPlayerView
                exo.binding.playerView.hideController()
                val speed = exo.speed
                val fragment2 = ExoSpeedDialog()
                // The chosen speed is stored, shown and applied to the player.
                fragment2.listener = SetSpeedCallback(exo)
                fragment2.dismissCallback = ShowControllerCallback(exo)
                fragment2.selectSpeed = speed
                // The host's context must be an AppCompatActivity, or this cast throws.
                fragment2.show((exo.context as AppCompatActivity).supportFragmentManager, "ExoSpeedDialog")
            }
            1 -> {     //返回
                val time = System.currentTimeMillis()
                if (time - lastClickTime.element < 600L) {
                    lastClickTime.element = time
                    return
                }
                lastClickTime.element = time
                val exo = host as EasyExoPlayerView
                exo.mBackClickListener?.onClick(view)
            }
            2 -> {      //分辨率
                val time = System.currentTimeMillis()
                if (time - lastClickTime.element < 600L) {
                    lastClickTime.element = time
                    return
                }
                lastClickTime.element = time
                val exo = host as EasyExoPlayerView
                exo.binding.playerView.hideController()
                val pair2 = TrackSelectorUtils.findRenderer(exo.trackSelector, 2)
                // The pair's first value gates the dialog and its second is used as the renderer
                // index; when the first is false a toast is shown instead.
                if (pair2.first as Boolean) {
                    val rendererIndex = (pair2.second as Number).toInt()
                    // The dialog gets the track selector and renderer index, and is shown with a
                    // FragmentActivity's fragment manager, so any other context throws here.
                    val fragment1: DialogFragment = ExoDashDialog.newInstance(exo.trackSelector, rendererIndex, ShowControllerDismissListener(exo, 0))
                    fragment1.show((exo.context as FragmentActivity).supportFragmentManager, null) // 显示分辨率选择框
                } else {
                    Toast.makeText(exo.context, exo.context.getString(R.string.no_track_info), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {      //音轨
                val time = System.currentTimeMillis()
                if (time - lastClickTime.element < 600L) {
                    lastClickTime.element = time
                    return
                }
                lastClickTime.element = time
                val exo = host as EasyExoPlayerView
                exo.binding.playerView.hideController()
                // Same flow as the branch above, but with 1 for findRenderer and for the dismiss
                // listener, and a different toast text.
                val pair1 = TrackSelectorUtils.findRenderer(exo.trackSelector, 1)
                if (pair1.first as Boolean) {
                    val rendererIndex = (pair1.second as Number).toInt()
                    val fragment1: DialogFragment = ExoDashDialog.newInstance(exo.trackSelector, rendererIndex, ShowControllerDismissListener(exo, 1))
                    fragment1.show((exo.context as FragmentActivity).supportFragmentManager, null)
                } else {
                    Toast.makeText(exo.context, exo.context.getString(R.string.no_track_audio_info), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {      //返回
                val time = System.currentTimeMillis()
                if (time - lastClickTime.element < 600L) {
                    lastClickTime.element = time
                    return
                }
                lastClickTime.element = time
                // Only this branch casts to VLCPlayerControlView, which builds this listener with
                // action 4.
                val exo = host as VLCPlayerControlView
                exo.onBackClickListener?.onClick(view)
            }
        }
    }
}
