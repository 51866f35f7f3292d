/*
 * Reloads the playing item each time the activity reaches RESUMED.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun NewMainActivity.observePlayMusicOnResume() {
    // This call suspends until the lifecycle is destroyed, so the calling coroutine stays busy
    // until then.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadPlayMusicItem(false)
    }
}
