/*
 * Hides the hint dialog by setting activity.showHintDialog to false.
 */
package com.garvovex.edit.music.ui.activity

class NewMainActivityHintReset(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.showHintDialog.value = false
    }
}
