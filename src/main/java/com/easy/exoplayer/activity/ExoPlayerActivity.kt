/*
 * Shows one media item full screen. A "url" and a "name" string are read lazily from the launching
 * intent and passed to an EasyExoPlayerView, which is built in code and added over the inflated
 * layout. The system bars are hidden and content is laid out under them. Tapping back on the view
 * finishes the activity. onPause pauses the view's player, and onDestroy detaches the view from
 * its player, releases the player and stops the loading animation.
 */
package com.easy.exoplayer.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.view.View
import androidx.media3.ui.PlayerControlView
import com.garvovex.edit.music.R
import com.easy.exoplayer.info.ExoPlayInfo
import com.easy.exoplayer.widget.EasyExoPlayerView

class ExoPlayerActivity : AppCompatActivity() {

    lateinit var exoplayer: EasyExoPlayerView
    /**
     * Each extra is read on first access, which happens in onCreate once the intent is attached.
     * It is null when the caller did not supply it.
     */
    private val urlLazy = lazy {
        intent.getStringExtra("url")
    }

    private val nameLazy = lazy {
        intent.getStringExtra("name")
    }

    val name: String? get() = nameLazy.value
    val url: String? get() = urlLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_easy_exoplayer)
        val window = window
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            // The hidden bars come back briefly on an edge swipe and then hide again, so the
            // player keeps the whole screen.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Without this, the content frame would be inset by the bar areas even while the bars are
        // hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        // The view fills the content frame and is centered, so it sits on top of whatever
        // activity_easy_exoplayer inflated.
        exoplayer = EasyExoPlayerView(this)
        content.addView(exoplayer, layoutParams)
        exoplayer.setUrl(ExoPlayInfo(url, name))
        exoplayer.controllerVisibilityListener = PlayerControlView.VisibilityListener { _ ->

        }
        exoplayer.mBackClickListener = View.OnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // exoplayer is lateinit. If onCreate stopped before assigning it, reading it would throw,
        // so both lifecycle hooks check first.
        if (this::exoplayer.isInitialized) {
            exoplayer.let {
                // The view stops listening before release so it gets no callbacks from a released
                // player. The player must not be used after release.
                it.player.removeListener(it)
                it.player.release()
                it.mIVLoading.animation?.cancel()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::exoplayer.isInitialized) {
            exoplayer.let { it.player.pause() }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
