/*
 * Sets the activity's showFilter value to true; nothing here sets it back to false.
 */
package com.garvovex.edit.music.ui.activity

class ShowFilterCallback(private val activity: FileCovertActivity) : () -> Unit {
    override fun invoke() {
        activity.showFilter.value = true
    }
}
