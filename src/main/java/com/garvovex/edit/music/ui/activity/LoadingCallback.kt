/*
 * Stores the Boolean it receives in the activity's showLoading value.
 */
package com.garvovex.edit.music.ui.activity

class LoadingCallback(private val activity: FileCovertActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.showLoading.value = p1
    }
}
