/*
 * A no-argument callback that sets the fragment's checkAiDialog state to true.
 */
package com.garvovex.edit.music.ui.fragment

internal class ShowAiDialogAction(private val fragment: MainFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.checkAiDialog.value = true
    }
}
