package com.garvovex.edit.music.widget

/** Click callback inside CustomSwitch's content: calls onCheckedChange(!checked). */
internal class CustomSwitchThumbToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) : () -> Unit {
    /**
     * Inverts the checked value captured at construction, not any later state.
     */
    override fun invoke() = onCheckedChange(!checked)
}
