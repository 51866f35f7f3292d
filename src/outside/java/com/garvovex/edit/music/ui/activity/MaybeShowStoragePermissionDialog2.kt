/*
 * Permission-result callback that requests all-files access, whatever its Boolean argument.
 */
package com.garvovex.edit.music.ui.activity

internal class MaybeShowStoragePermissionDialog2(private val activity: LocalFileManagerActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.requestAllFilesAccess()
    }
}
