/*
 * Dismiss callback for the batch delete dialog; it only hides the dialog and deletes nothing.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowBatchDeleteDialog1(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.showDeleteDialog.value = false
    }
}
