/*
 * Exposes WhineManager.togglePlay as a no-argument function object for callbacks.
 */
package com.garvovex.edit.music.manager

internal object WhineManagerTogglePlayAction : () -> Unit {
    override fun invoke() = WhineManager.togglePlay()
}
