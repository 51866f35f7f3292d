package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.repository.memory.page.getConfig

internal suspend fun MineFragment.shareApk1() {
    val mineModel = model
    // The share branch of AppConfigCollector shares the config's link
    mineModel.repository.getConfig().collect(AppConfigCollector(this, 2))
}
