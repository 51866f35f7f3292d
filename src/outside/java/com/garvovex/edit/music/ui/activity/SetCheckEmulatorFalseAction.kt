/*
 * Callable action that sets the activity's checkEmulator value to false.
 */
package com.garvovex.edit.music.ui.activity

// 关闭模拟器提示
internal class SetCheckEmulatorFalseAction(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.checkEmulator.value = false
    }
}
