/*
 * Two-argument callback adapter that passes the stored path to success when the flag is true, and
 * calls fail(-1) otherwise; the File argument is ignored.
 */
package com.garvovex.edit.music.utils

import java.io.File

internal class ExtractAudioOnSuccess(
    private val success: (String) -> Unit,
    private val path: String,
    private val fail: (Int) -> Unit,
) : Function2<Boolean, File, Unit> {
    override fun invoke(
        p1: Boolean,
        p2: File,
    ) {
        if (p1) {
            success(path)
        } else {
            fail(-1)
        }
    }
}
