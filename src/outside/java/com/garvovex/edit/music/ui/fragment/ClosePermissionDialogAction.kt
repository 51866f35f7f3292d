/*
 * Callback that, when invoked, sets the fragment's openDialog and showHintDialog values to false.
 */
package com.garvovex.edit.music.ui.fragment

internal class ClosePermissionDialogAction(
    private val fragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openDialog.value = false
        fragment.showHintDialog.value = false
    }
}
