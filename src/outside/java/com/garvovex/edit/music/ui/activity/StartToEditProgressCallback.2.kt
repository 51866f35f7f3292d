/*
 * Writes each Boolean it receives into the activity's showProgressState value.
 */
package com.garvovex.edit.music.ui.activity

internal class StartToEditProgressCallback(
    private val activity: RecordingListActivity,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.showProgressState.value = show
    }
}
