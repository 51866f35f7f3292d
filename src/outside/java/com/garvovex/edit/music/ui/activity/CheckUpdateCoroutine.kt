package com.garvovex.edit.music.ui.activity

// 获取配置并检查版本更新
internal class CheckUpdateCoroutine(private val activity: NewMainActivity) {
    suspend fun run() {
        // If getConfig returns null, no update check runs and nothing is collected.
        NewMainActivity.getViewModel(activity).repository.getConfig()?.collect(ConfigFlowCollector(activity, 0))
    }
}
