/*
 * Passes the stored path to success on every call, whatever the Boolean flag; the File argument is
 * ignored.
 */
package com.garvovex.edit.music.utils

import java.io.File

internal class TransformAudioOnSuccess(
    private val success: (String) -> Unit,
    private val path: String,
) : Function2<Boolean, File, Unit> {
    override fun invoke(
        p1: Boolean,
        @Suppress("UNUSED_PARAMETER") p2: File,
    ) {
        success(path)
    }
}
