/*
 * Callback for an Int value that does nothing with it.
 */
package com.garvovex.edit.music.ui.activity

internal object WhineActivityStartAudioLunch12 : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
