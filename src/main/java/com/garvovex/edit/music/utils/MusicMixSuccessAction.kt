/*
 * Reports the mixed output's path to onFFmpegSucceed; a null callback makes this a no-op.
 */
package com.garvovex.edit.music.utils

import java.io.File

internal class MusicMixSuccessAction(
    private val onFFmpegSucceed: ((String) -> Unit)?,
    private val outPut: File
) : Function0<Unit> {
    override fun invoke() {
        onFFmpegSucceed?.invoke(outPut.path)
    }
}
