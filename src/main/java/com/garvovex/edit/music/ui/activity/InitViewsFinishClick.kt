/*
 * Click handler that closes the recording list by finishing its activity.
 */
package com.garvovex.edit.music.ui.activity

class InitViewsFinishClick(private val activity: RecordingListActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
