/*
 * A no-argument callback that sets the fragment's checkRecordingDialog state to true.
 */
package com.garvovex.edit.music.ui.fragment

internal class ShowRecordingDialogAction(private val fragment: MainFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.checkRecordingDialog.value = true
    }
}
