/*
 * Shared no-op Boolean callback, the default for PianoPlayerView's playerInvoke.
 */
package com.garvovex.edit.music.widget

object PianoPlayerViewPlayerInvoke : (Boolean) -> Unit {

    override operator fun invoke(value: Boolean) {

    }
}
