/*
 * Banner action that sets the activity's showStorageCloseDialog flag to true.
 */
package com.garvovex.edit.music.ui.activity

internal class StorageBanner32(val activity: LocalFileManagerActivity) : Function0<Unit> {
  override fun invoke() {
    activity.showStorageCloseDialog.value = true
  }
}
