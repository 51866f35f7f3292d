/*
 * Callback that hides the storage permission dialog by clearing its visibility flag.
 */
package com.garvovex.edit.music.ui.activity

class DismissPermissionDialog(private val activity: LocalFileManagerActivity) : () -> Unit {
    override fun invoke() {
        activity.checkExternalStoragePermissionDialog.value = false
    }
}
