/*
 * Toggles the main whine float window. Each call flips showWhinePanel, then either dismisses the
 * window tagged "WHINE_FLOAT" if it is showing or builds and shows a new one. Unlike the record
 * and setting panels, this window cannot be dragged. It sets layoutChangedGravity to CENTER, and
 * its content comes from WhineFloatCallbackRegistrar.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import floatbuilder.FloatWindowBuilder
import floatwindow.FloatWindowHelper

internal object WhineManagerWhinePanelAction : () -> Unit {
    override fun invoke() {
        WhineManager.showWhinePanel.value = !WhineManager.showWhinePanel.value
        if (WhineManager.isFloatShowing("WHINE_FLOAT")) {
            FloatWindowHelper.dismiss("WHINE_FLOAT")
        } else {
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            // The X coordinate is 12% of screen width, not the centre: a 1080 px width gives
            // 129.6, which truncates to 129. A 2400 px height gives Y 960.
            val screenCenterX = (screenWidth * 0.120).toInt()
            val screenCenterY = (screenHeight / 2.5).toInt()
            // 非 Activity 上下文时使用栈顶 Activity
            val app: Context = Utils.getApp()
            val builder = if (app is Activity) {
                FloatWindowBuilder(app)
            } else {
                FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: app)
            }
            builder.setLayout(R.layout.layout_empty)
            val config = builder.config
            config.floatTag = "WHINE_FLOAT"
            // Dragging is turned off, so the window stays at the location set below.
            builder.setDragEnable(false)
            builder.setLocation(screenCenterX, screenCenterY)
            config.layoutChangedGravity = Gravity.CENTER
            config.floatAnimator = null
            builder.registerCallback(WhineFloatCallbackRegistrar)
            builder.setShowPattern(ShowPattern.ALL_TIME)
            builder.show()
        }
    }
}
