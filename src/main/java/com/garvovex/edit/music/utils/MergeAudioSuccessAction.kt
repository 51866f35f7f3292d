/*
 * On merge success, deletes every path in value, then reports the output path to onFFmpegSucceed
 * if it is set.
 */
package com.garvovex.edit.music.utils

import com.blankj.utilcode.util.FileUtils
import java.io.File

internal class MergeAudioSuccessAction(
    private val value: List<String>,
    private val onFFmpegSucceed: ((String) -> Unit)?,
    private val outPut: File
) : Function0<Unit> {
    override fun invoke() {
        value.forEach {
            FileUtils.delete(it)
        }
        onFFmpegSucceed?.invoke(outPut.path)
    }
}
