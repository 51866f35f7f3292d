/*
 * Wraps a confirm callback; each invocation forwards to it directly.
 */
package com.garvovex.edit.music.widget

private class DialogPPTipConfirmClick(private val onConfirmClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirmClick()
    }
}
