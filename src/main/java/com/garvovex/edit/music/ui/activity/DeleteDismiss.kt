/*
 * Cancels a pending single-file delete by clearing the target item.
 */
package com.garvovex.edit.music.ui.activity

internal class DeleteDismiss(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.deleteTarget.value = null
    }
}
