/*
 * Cancel callback for a single delete; clearing deleteItem closes the dialog without deleting
 * anything.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowDeleteDialog1(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.deleteItem.value = null
    }
}
