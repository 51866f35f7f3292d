/*
 * Toggles the recording float window. Each call flips recordWhinePanel, then either dismisses the
 * window tagged "RECORDING_FLOAT" if it is showing or builds and shows a new one. A new window is
 * placed relative to the screen size, inflates an empty layout and gets its content through
 * RecordingViewCallbackRegistrar. ShowPattern.ALL_TIME sets it to show in all states.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import floatbuilder.FloatWindowBuilder
import floatwindow.FloatWindowHelper

internal object WhineManagerRecordPanelAction :  () -> Unit {
    override fun invoke() {
        // The flag flips on every call, whichever branch runs below.
        WhineManager.recordWhinePanel.value = !WhineManager.recordWhinePanel.value
        if (WhineManager.isFloatShowing("RECORDING_FLOAT")) {
            FloatWindowHelper.dismiss("RECORDING_FLOAT")
        } else {
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()

            // Converts dp to px with rounding. For example, at density 3.0, 225*3+0.5 = 675.5
            // gives 675, so a 1080 px wide screen gives offsetX 405. A 2400 px tall screen gives
            // offsetY 1200+300 = 1500.
            val offsetX = screenWidth - (Utils.getApp().resources.displayMetrics.density * 225.0f + 0.5f).toInt()
            val offsetY = screenHeight / 2 + (Utils.getApp().resources.displayMetrics.density * 100.0f + 0.5f).toInt()

            val app: Context = Utils.getApp()
            // Uses the app context when it is an Activity. Otherwise it uses the top Activity, and
            // falls back to the app context when there is none.
            val builder = if (app is Activity) {
                FloatWindowBuilder(app)
            } else {
                FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: app)
            }
            builder.setLayout(R.layout.layout_empty)
            val config = builder.config
            config.floatTag = "RECORDING_FLOAT"
            builder.setLocation(offsetX, offsetY)
            config.floatAnimator = null
            builder.registerCallback(RecordingViewCallbackRegistrar)
            builder.setShowPattern(ShowPattern.ALL_TIME)
            builder.show()
        }
    }
}
