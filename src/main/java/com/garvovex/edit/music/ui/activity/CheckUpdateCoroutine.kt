/*
 * Collects the repository's config flow into a ConfigFlowCollector built with the activity and 0,
 * suspending until the flow ends.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.repository.memory.page.getConfig

// 获取配置并检查版本更新
internal class CheckUpdateCoroutine(private val activity: NewMainActivity) {
    suspend fun run() {
        NewMainActivity.getSubRedditModel(activity).repository.getConfig().collect(ConfigFlowCollector(activity, 0))
    }
}
