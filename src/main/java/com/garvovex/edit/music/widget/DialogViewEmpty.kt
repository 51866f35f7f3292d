/*
 * Singleton callback that does nothing when invoked, for slots needing a function.
 */
package com.garvovex.edit.music.widget

internal object DialogViewEmpty : () -> Unit {
    override fun invoke() {
        // noop
    }
}
