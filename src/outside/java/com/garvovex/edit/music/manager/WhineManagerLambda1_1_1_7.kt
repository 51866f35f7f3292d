/*
 * Holds a click callback that flips settingWhinePanel and toggles the float tagged SETTING_FLOAT.
 * A new float is placed cardW from the right edge, 145dp below mid-screen. It shares
 * layout_whine_float with the other floats, and dragging is not enabled.
 */
package com.garvovex.edit.music.manager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.garvovex.edit.music.R

/**
 * setting 子悬浮：点击切换当前浮层显隐。
 */
val WhineManagerShowSettingFloat: () -> Unit = {
    val inst = WhineManagerState
    inst.settingWhinePanel.value = !inst.settingWhinePanel.value
    if (WhineManagerState.isFloatShowing("SETTING_FLOAT")) {
        EasyFloat.dismiss("SETTING_FLOAT")
    } else {
        val screenW = ScreenUtils.getScreenWidth()
        // 160dp 转 px
        val cardW = (Utils.getApp().resources.displayMetrics.density * 160.0f + 0.5f).toInt()
        // On a 1080 px screen, 1080 − 440 = 640.
        val x = screenW - cardW
        val screenH = ScreenUtils.getScreenHeight()
        // 145dp at density 2.75 is 398.75 + 0.5, so 399, giving y = 1200 + 399 = 1599 on a 2400 px
        // screen.
        val y = screenH / 2 + (Utils.getApp().resources.displayMetrics.density * 145.0f + 0.5f).toInt()
        EasyFloat.with(Utils.getApp())
            .setLayout(R.layout.layout_whine_float)
            .setTag("SETTING_FLOAT")
            .setLocation(x,y)
            .setAnimator(null)  // 无过渡动画
            .registerCallback { }
            .setShowPattern(ShowPattern.ALL_TIME)
            .show()
    }
}
