/*
 * A media3 PlayerControlView subclass whose inflated layout holds a title TextView, which callers
 * fill through setTitle.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerControlView
import com.garvovex.edit.music.R

/**
 * 自定义的Exo音乐播放器
 */
@UnstableApi
class CustomExoMusicPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr) {

    /**
     * 标题控件
     */
    private val mTVTitle: TextView? by lazy { findViewById<TextView>(R.id.mtv_title) }

    /**
     * The lookup is lazy, so it runs on the first call. If the layout has no mtv_title, the call
     * does nothing.
     */
    fun setTitle(title: String?){
        mTVTitle?.text = title
    }
}
