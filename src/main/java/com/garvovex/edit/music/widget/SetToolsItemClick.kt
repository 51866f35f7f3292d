/*
 * Binds one MusicTools item to a callback, so a handler that takes no arguments passes that item
 * on.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.MusicTools

internal class SetToolsItemClick(
    private val itemInvoke: (MusicTools) -> Unit,
    private val item: MusicTools,
) : () -> Unit {

    override operator fun invoke() {
        itemInvoke.invoke(item)
    }
}
