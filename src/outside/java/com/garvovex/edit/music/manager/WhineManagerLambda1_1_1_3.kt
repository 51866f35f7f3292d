/*
 * Holds a click callback that flips showWhinePanel and then either dismisses the float tagged
 * WHINE_FLOAT or builds it from layout_whine_float. The flag is flipped but never read here, so
 * EasyFloat's showing state alone picks the branch.
 */
package com.garvovex.edit.music.manager

import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.garvovex.edit.music.R

/**
 * 点击切换 WHINE_FLOAT 浮层显隐。
 *
 * - 若 WHINE_FLOAT 已显示：`EasyFloat.dismiss("WHINE_FLOAT")`。
 * - 否则：`EasyFloat.with(app)…show()`。
 */
val WhineManagerShowWhineFloat: () -> Unit = {
    val inst = WhineManagerState
    inst.showWhinePanel.value = !inst.showWhinePanel.value
    if (WhineManagerState.isFloatShowing("WHINE_FLOAT")) {
        // 卡片已显示 → 收起
        EasyFloat.dismiss("WHINE_FLOAT")
    } else {
        // 卡片未显示 → 展开
        val screenW = ScreenUtils.getScreenWidth()
        val screenH = ScreenUtils.getScreenHeight()
        // x is 12% of screen width, truncated: 1080 px wide gives 129.6, so 129 px.
        val x = (screenW * 0.12).toInt()
        // screenH / 2.5 is Double division, so 2400 px high gives 960 px.
        val y = (screenH / 2.5).toInt()

        // Built on the application context from Utils.getApp(), so no Activity is needed.
        EasyFloat.with(Utils.getApp())
            .setLayout(R.layout.layout_whine_float)
            .setTag("WHINE_FLOAT")
            .setDragEnable(true)    // 可拖拽，用户可自行调整位置
            .setLocation(x, y)
            .setLayoutChangedGravity(Gravity.CENTER)  // 尺寸变化时保持居中
            .setAnimator(null)  // 无过渡动画
            .registerCallback { }
            .setShowPattern(ShowPattern.ALL_TIME)
            .show()
    }
}
