/*
 * Publishes the playback position as a fraction of the content duration to viewModel.playProgress.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.ExoPlayerHelper

internal class ProgressJobUpdate(private val activity: LocalFileManagerActivity) {
    suspend operator fun invoke() {
        val exoPlayerHelper = ExoPlayerHelper.instance
        val progress = exoPlayerHelper.getPlayCurrentPosition() * 100f
        val max = exoPlayerHelper.getContentDuration() * 100f
        // A zero duration would divide by zero, so no update is posted. Otherwise, position 30000
        // and duration 120000 give 0.25.
        if (max == 0f) return
        activity.viewModel.playProgress.setValue(progress / max)
    }
}
