/*
 * Wraps a dismiss callback in a function object that calls it on every invoke.
 */
package com.garvovex.edit.music.widget

class LocalMusicMoreTabDismiss(
    private val dismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismiss.invoke()
    }
}
