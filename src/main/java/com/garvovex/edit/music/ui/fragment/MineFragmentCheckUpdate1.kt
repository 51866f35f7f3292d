package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.repository.memory.page.getConfig
import kotlinx.coroutines.launch

/**
 * 检查更新
 */
internal fun MineFragment.checkUpdate() {
    // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
    lifecycleScope.launch {
        model.repository.getConfig().collect(AppConfigCollector(this@checkUpdate, 0))
    }
}
