/*
 * A FrameLayout that toggles its control overlay on each tap and hides it again after
 * DEFAULT_SHOW_TIME. Touches are turned into performClick calls, which either show the overlay and
 * schedule the hide, or hide it at once; a hide is also scheduled when the view is attached.
 */
package com.easy.exoplayer.widget

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.easy.exoplayer.databinding.ViewIjkPlayerControlBinding

class IJKPlayerControlView(context: Context) : FrameLayout(context), SurfaceHolder.Callback {

    private var clickPending = false
    lateinit var binding: ViewIjkPlayerControlBinding
    var onBackClickListener: OnClickListener? = null

    fun setPlayer(source: String?) {}
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(mOutWindowToControlView, DEFAULT_SHOW_TIME.toLong())
    }

    /**
     * DOWN is consumed and marks a pending click, and the next UP clears the mark and clicks;
     * other actions return false without clearing it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickPending = true
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (clickPending) {
                    clickPending = false
                    performClick() // 手动触发点击事件
                    return true
                }
            }
        }
        return false
    }

    override fun performClick(): Boolean {
        super.performClick()
        if (binding.controlView.visibility != VISIBLE) {
            // Pending hides are removed first, so an earlier timer cannot cut the new 8000 ms
            // showing short.
            removeCallbacks(mHideControlRunnable)
            removeCallbacks(mOutWindowToControlView)
            post { binding.controlView.visibility = VISIBLE }
            postDelayed(mOutWindowToControlView, DEFAULT_SHOW_TIME.toLong())
        } else if (binding.controlView.visibility == VISIBLE) {
            removeCallbacks(mHideControlRunnable)
            post { binding.controlView.visibility = GONE }
        }
        return true
    }

    /*
    surface生命周期回调
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    /**
     * The view unregisters itself from the holder once the surface is gone.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        holder.removeCallback(this)
    }

    /**
     * Hides the overlay only if it is still visible; posted on attach and after each show.
     */
    private val mOutWindowToControlView = Runnable {
        if (binding.controlView.isVisible) {
            binding.controlView.visibility = GONE
        }
    }
    private val mHideControlRunnable = Runnable { binding.controlView.visibility = GONE }

    /*
     * 默认显示多久之后自动消失
     */
    companion object {
        private const val DEFAULT_SHOW_TIME = 8000
    }
}
