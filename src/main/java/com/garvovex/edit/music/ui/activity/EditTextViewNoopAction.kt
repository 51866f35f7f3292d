/*
 * A do-nothing callback for a slot that needs a handler but no action.
 */
package com.garvovex.edit.music.ui.activity

internal object EditTextViewNoopAction : () -> Unit {
    override fun invoke() {
    }
}
