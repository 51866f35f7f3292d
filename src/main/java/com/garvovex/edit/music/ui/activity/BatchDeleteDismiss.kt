/*
 * Closes the batch-delete dialog by clearing its open flag and leaves the current selection as it
 * is.
 */
package com.garvovex.edit.music.ui.activity

internal class BatchDeleteDismiss(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.openBatchDeleteDialog.value = false
    }
}
