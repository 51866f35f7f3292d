/*
 * Supplies a shared callback object that does nothing when invoked.
 */
package com.garvovex.edit.music.widget

internal object DialogPPTipNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
