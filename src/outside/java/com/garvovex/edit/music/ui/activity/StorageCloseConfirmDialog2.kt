/*
 * Dialog action that sets showStorageCloseDialog back to false and leaves the banner flag
 * unchanged.
 */
package com.garvovex.edit.music.ui.activity

internal class StorageCloseConfirmDialog2(val activity: LocalFileManagerActivity) : Function0<Unit> {
  override fun invoke() {
    activity.showStorageCloseDialog.value = false
  }
}
