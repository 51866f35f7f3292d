package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.AppConfigResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MineFragment.shareApk1() {
    val mineModel = fetchModel()
    mineModel.repository.getConfig()?.collect(object : FlowCollector<AppConfigResponseBean?> {
        override suspend fun emit(value: AppConfigResponseBean?) {
            onShareAction(value?.appDownloadUrl ?: "https://app-download.example/")
        }
    })
}
