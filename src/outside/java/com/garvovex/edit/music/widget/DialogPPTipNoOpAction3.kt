/*
 * Defines a private do-nothing callback, visible only inside this file.
 */
package com.garvovex.edit.music.widget

private object DialogPPTipNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
