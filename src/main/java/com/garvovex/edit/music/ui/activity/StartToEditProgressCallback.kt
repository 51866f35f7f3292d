/*
 * Forwards each Boolean it receives to the activity's showProgressState value.
 */
package com.garvovex.edit.music.ui.activity

class StartToEditProgressCallback(
    private val activity: LocalFileManagerActivity
): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.showProgressState.value = it
    }
}
