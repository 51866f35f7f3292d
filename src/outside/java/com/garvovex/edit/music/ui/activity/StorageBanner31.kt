/*
 * Another banner action that also requests all-files storage access from the activity.
 */
package com.garvovex.edit.music.ui.activity

internal class StorageBanner31(val activity: LocalFileManagerActivity) : Function0<Unit> {
  override fun invoke() {
    activity.requestAllFilesAccess()
  }
}
