/*
 * Callback that only sets the fragment's checkAiDialog flag to false.
 */
package com.garvovex.edit.music.ui.fragment

class ShowIntoRecordingDismiss(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.checkAiDialog.value = false
    }

}
