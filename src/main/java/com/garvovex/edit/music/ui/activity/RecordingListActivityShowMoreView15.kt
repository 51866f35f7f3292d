/*
 * Closes the more-options view by setting moreItem back to null.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowMoreView15(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.moreItem.value = null
    }
}
