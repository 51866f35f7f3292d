/*
 * Collects the repository's config flow and, for each emitted config, hides the loading indicator
 * and opens AboutActivity to show the config's note URL as a web page.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.ui.activity.AboutActivity
import com.garvovex.edit.music.repository.memory.page.getConfig
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MineFragment.openXHSWeb() {
    val mineModel = model
    mineModel.repository.getConfig().collect(object : FlowCollector<AppConfigResponseBean?> {
        override suspend fun emit(value: AppConfigResponseBean?) {
            showLoading.value = false
            value?.openXhsNoteUrl?.let {
                if (it.startsWith("https://")) {
                    startActivity(Intent(requireContext(), AboutActivity::class.java).apply {
                        putExtra(AboutActivity.SHOW_LOADING_ICON, false)
                        putExtra(AboutActivity.PAGE_TITLE, resources.getString(R.string.share_xhs))
                        putExtra(AboutActivity.LOAD_H5_URL, it)
                    })
                }
            }
        }
    })
}
