/*
 * Rename dialog dismiss callback; clearing renameItem ends the rename without touching the file.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowRenameDialog1(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.renameItem.value = null
    }
}
