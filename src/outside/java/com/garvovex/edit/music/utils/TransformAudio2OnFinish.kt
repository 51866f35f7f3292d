/*
 * Finish callback that ignores both the flag and the file it is given and always passes outFile's
 * path to success.
 */
package com.garvovex.edit.music.utils

import java.io.File

/**
 * description ： 音频转换
 */
class TransformAudio2OnFinish(
    private val success: (String) -> Unit,
    private val outFile: File,
) : (Boolean, File) -> Unit {
    override fun invoke(result: Boolean, file: File) {
        success(outFile.path)
    }
}
