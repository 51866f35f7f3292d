/*
 * Turns a (Boolean, File) completion callback into one of two plain actions, picked by the flag.
 */
package com.garvovex.edit.music.utils

import java.io.File

internal class CutMusicTimeOnFinish(
    private val successInvoke: () -> Unit,
    private val failInvoke: () -> Unit,
) : (Boolean, File) -> Unit {
    override fun invoke(p1: Boolean, p2: File) {
        // True runs successInvoke; false runs failInvoke, once per call.
        if (p1) {
            successInvoke.invoke()
        } else {
            failInvoke.invoke()
        }
    }
}
