/*
 * Closes the recording-check dialog by clearing checkRecordingDialog, without touching recording
 * or playback.
 */
package com.garvovex.edit.music.ui.fragment

internal class ShowIntoWhineDismissAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.checkRecordingDialog.value = false
    }
}
