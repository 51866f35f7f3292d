/*
 * Hides the emulator check by setting activity.checkEmulator to false.
 */
package com.garvovex.edit.music.ui.activity

class NewMainActivityEmulatorReset(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.checkEmulator.value = false
    }
}
