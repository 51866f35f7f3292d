package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 检查更新
 */
internal fun MineFragment.checkUpdate() {
    // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. A null flow
    // collects nothing.
    lifecycleScope.launch {
        fetchModel()
            .configRepository.getConfig()?.collect { }
    }
}
