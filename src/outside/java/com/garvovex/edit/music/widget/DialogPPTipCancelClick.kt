/*
 * Wraps a cancel callback; each invocation forwards to it directly.
 */
package com.garvovex.edit.music.widget

private class DialogPPTipCancelClick(private val onCancelClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancelClick()
    }
}
