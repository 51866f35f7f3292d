/*
 * Second rename dialog callback, the same as the first: it only clears renameItem.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowRenameDialog2(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.renameItem.value = null
    }
}
