/*
 * Inflates the player control layout into this FrameLayout, routes the back button through
 * ExoControlClickListener with action 4, which calls onBackClickListener, and starts the loading
 * animation.
 */
package com.easy.exoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.easy.exoplayer.databinding.ExoPlayerControlBinding
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import anim.LoadingAnimation

class VLCPlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var binding: ExoPlayerControlBinding
    private val visibilityListeners by lazy { CopyOnWriteArrayList<Any>() }
    var mPlayControlListener: OnClickListener? = null
    var onBackClickListener: OnClickListener? = null

    init {
        binding = ExoPlayerControlBinding.inflate(LayoutInflater.from(context), this, true)
        // Handle clicks.
        val mLastClickTime = Ref.LongRef()
        binding.backButton.setOnClickListener(ExoControlClickListener(mLastClickTime, this, 4))
        binding.loadingView.setAnimation(LoadingAnimation.create())
    }
}
