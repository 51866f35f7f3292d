/*
 * Maps a boolean result to successInvoke or failInvoke; the File argument is ignored either way.
 */
package com.garvovex.edit.music.utils

import java.io.File

private class ExtractMusicResultCallback(
    private val successInvoke: () -> Unit,
    private val failInvoke: () -> Unit,
) : Function2<Boolean, File, Unit> {
    override fun invoke(boolean: Boolean, file: File) {
        if (boolean) {
            successInvoke.invoke()
        } else {
            failInvoke.invoke()
        }
    }
}
