/*
 * Shows the hint dialog by setting showHintDialog to true, whatever Boolean is passed.
 */
package com.garvovex.edit.music.ui.activity

class NewMainActivityHintDismiss(private val activity: NewMainActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.showHintDialog.value = true
    }
}
