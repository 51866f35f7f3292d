/*
 * Click callback that reports the opposite of the checked value captured at construction.
 */
package com.garvovex.edit.music.widget

/** Toggle click callback: calls onCheckedChange(!checked). */
internal class CustomSwitchToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!checked)
    }
}
