/*
 * Clears the activity's loading state by calling setLoading with false.
 */
package com.garvovex.edit.music.ui.activity

// 页面恢复时关闭加载状态
internal class InitViewsLoadingCoroutine(private val activity: NewMainActivity) {
    fun run() {
        activity.setLoading(false)
    }
}
