/*
 * Back handler, enabled from creation, that leaves long-edit mode by clearing the selection
 * instead of finishing the activity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

class InitContent2(val activity: LocalFileManagerActivity) : OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    when  {
      activity.longEdit.value -> activity.clearSelection()
      else -> activity.finish()
    }
  }
}
