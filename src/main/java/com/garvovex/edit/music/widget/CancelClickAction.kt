/*
 * Wraps a no-argument callback so it can be passed as a function object.
 */
package com.garvovex.edit.music.widget

internal class CancelClickAction(
    private val onCancelClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onCancelClick()
    }
}
