/*
 * Holds a click callback that flips recordWhinePanel and toggles the float tagged RECORDING_FLOAT.
 * A new float is placed near the right edge, below mid-screen, and reuses layout_whine_float.
 * Unlike the WHINE_FLOAT builder, it does not enable dragging.
 */
package com.garvovex.edit.music.manager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.garvovex.edit.music.R

/**
 * recording 子悬浮：点击切换当前浮层显隐。
 */
val WhineManagerShowRecordingView: () -> Unit = {
    val inst = WhineManagerState
    inst.recordWhinePanel.value = !inst.recordWhinePanel.value
    if (WhineManagerState.isFloatShowing("RECORDING_FLOAT")) {
        EasyFloat.dismiss("RECORDING_FLOAT")
    } else {
        val screenW = ScreenUtils.getScreenWidth()
        // 225dp 转 px
        val cardW = (Utils.getApp().resources.displayMetrics.density * 225.0f + 0.5f).toInt()
        // Places the left edge cardW from the right edge: 1080 − 619 = 461.
        val x = screenW - cardW
        val screenH = ScreenUtils.getScreenHeight()
        // The offset is 100dp below centre: 2400 / 2 + 275 = 1475 at density 2.75.
        val y = screenH / 2 + (Utils.getApp().resources.displayMetrics.density * 100.0f + 0.5f).toInt()
        EasyFloat.with(Utils.getApp())
            .setLayout(R.layout.layout_whine_float)
            .setTag("RECORDING_FLOAT")
            .setLocation(x,y)
            .setAnimator(null)  // 无过渡动画
            .registerCallback { }
            .setShowPattern(ShowPattern.ALL_TIME)
            .show()
    }
}
