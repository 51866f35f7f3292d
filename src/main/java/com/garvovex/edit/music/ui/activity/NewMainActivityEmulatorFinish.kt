/*
 * Closes the activity when invoked, for example from the emulator dialog.
 */
package com.garvovex.edit.music.ui.activity

class NewMainActivityEmulatorFinish(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
