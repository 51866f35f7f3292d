package com.garvovex.edit.music.widget

/**
 * A single stateless instance, so callers can reuse it as a click handler that does nothing.
 */
internal object MusicPlayAction : () -> Unit {
    // Default no-op action
    override fun invoke() {
    }
}
