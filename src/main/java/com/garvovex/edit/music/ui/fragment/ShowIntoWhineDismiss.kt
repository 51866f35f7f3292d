/*
 * Callback that only sets the fragment's checkRecordingDialog flag to false.
 */
package com.garvovex.edit.music.ui.fragment

class ShowIntoWhineDismiss(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.checkRecordingDialog.value = false
    }

}
