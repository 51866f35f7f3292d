package com.easy.exoplayer.dialog

import android.app.Dialog
import android.view.View
import android.view.WindowManager

/**
 * Lets a shown dialog take focus again and hides the status and navigation bars behind it, as the
 * player screen does.
 */
fun Dialog.setFullscreenWindowInsets() {
    val window = window ?: return
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}
