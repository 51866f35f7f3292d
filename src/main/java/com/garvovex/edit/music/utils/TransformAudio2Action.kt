/*
 * Zero-argument action that saves outFile with MediaUtils.saveMusicFile, then passes outFile's
 * path to success from the save callback, whatever that callback's two arguments are.
 */
package com.garvovex.edit.music.utils

import java.io.File

internal class TransformAudio2Action(
    private val name: String,
    private val outFile: File,
    private val duration: String?,
    private val success: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        MediaUtils.saveMusicFile(
            name,
            outFile,
            duration,
            null,
        ) { _, _ ->
            success(outFile.path)
        }
    }
}
