/*
 * Runs when concatenation fails. It reports false to onFinish with the error text appended to a
 * failure prefix, and then deletes the temporary files and the directory.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep4(

    val onFinish: ((Boolean, String) -> Unit)?,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val tempDir: java.io.File

) : (String) -> Unit {

    override fun invoke(error: String) {
        onFinish?.invoke(false, "拼接失败: $error")
        com.garvovex.edit.music.utils.AudioUtils.Companion.deleteTempFiles(
            part1File,
            part2File,
            listFile,
            tempDir
        )
    }

}
