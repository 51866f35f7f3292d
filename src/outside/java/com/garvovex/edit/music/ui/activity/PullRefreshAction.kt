/*
 * Starts a pull-to-refresh file search unless one is already running.
 */
package com.garvovex.edit.music.ui.activity

class PullRefreshAction(private val activity: LocalFileManagerActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.refreshing.value) {
            return
        }
        activity.refreshing.value = true
        // Leaving selection mode clears the selection before the files are searched again.
        if (activity.longEdit.value) {
            activity.longEdit.value = false
            activity.selectList.clear()
        }
        activity.searchFiles()
    }
}
