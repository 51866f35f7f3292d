/*
 * Confirm action that saves false under SHOW_STORAGE_PERMISSION_BANNER in PrefsStore. It then sets
 * both the activity's banner flag and its close-dialog flag to false.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.utils.PrefsStore

internal class StorageCloseConfirmDialog3(val activity: LocalFileManagerActivity) : Function0<Unit> {
  override fun invoke() {
    val show: Boolean = false
    PrefsStore.putValue("SHOW_STORAGE_PERMISSION_BANNER", show)
    activity.showStorageBanner.value = show
    activity.showStorageCloseDialog.value = show
  }
}
