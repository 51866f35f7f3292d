/*
 * A back press first leaves long-edit selection mode and unselects every item; otherwise it closes
 * the activity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

class BackPressHandler(private val activity: LocalFileManagerActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.longEdit.value) {
            activity.longEdit.value = false
            activity.selectList.forEach {
                it.select.value = false
            }
            // Flags are reset before clearing, since cleared items could no longer be reached.
            activity.selectList.clear()
        } else {
            activity.finish()
        }
    }
}
