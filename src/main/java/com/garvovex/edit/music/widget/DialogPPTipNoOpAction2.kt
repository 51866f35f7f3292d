/*
 * Provides a second stateless callback whose invocation just returns Unit.
 */
package com.garvovex.edit.music.widget

internal object DialogPPTipNoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
