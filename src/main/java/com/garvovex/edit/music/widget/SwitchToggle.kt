/*
 * Reports the inverse of the captured checked value on each call.
 */
package com.garvovex.edit.music.widget

class SwitchToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!checked)
    }
}
