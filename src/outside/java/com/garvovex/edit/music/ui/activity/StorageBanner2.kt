/*
 * Banner action that asks the activity to request all-files storage access.
 */
package com.garvovex.edit.music.ui.activity

internal class StorageBanner2(val activity: LocalFileManagerActivity) : Function0<Unit> {
  override fun invoke() {
    activity.requestAllFilesAccess()
  }
}
