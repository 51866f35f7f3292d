/*
 * Wraps a no-argument callback so that invoking this object simply forwards to it.
 */
package com.garvovex.edit.music.widget

internal class DirectSaveClick(
    private val directSaveClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        directSaveClick()
    }
}
