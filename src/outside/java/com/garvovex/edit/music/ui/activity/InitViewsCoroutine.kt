/*
 * Suspends while the activity lives and runs InitViewsLoadingCoroutine each time the lifecycle
 * reaches RESUMED, so loading is cleared on every resume.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// 每次页面进入 RESUMED 状态时执行
internal class InitViewsCoroutine(private val activity: NewMainActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            InitViewsLoadingCoroutine(activity).run()
        }
    }
}
