/*
 * When invoked as a FailedCallback, sets the fragment's requestPermissionDialog value to false.
 */
package com.garvovex.edit.music.ui.fragment

import x3.FailedCallback

class HidePermissionDialogAction(private val fragment: MainFragment) : FailedCallback {
    override fun invoke() {
        fragment.requestPermissionDialog.value = false
    }
}
