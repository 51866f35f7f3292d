/*
 * Binds a listener to one MusicTools item, so that calling it with no arguments calls the listener
 * with that item.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MusicTools

internal class WhineItemClick(
    private val listener: (MusicTools) -> Unit,
    private val music: MusicTools
) : Function0<Unit> {
    override fun invoke() {
        listener(music)
    }
}
