/*
 * Runs when a segment step fails. It reports false with the one-based step number and the error
 * text, and then deletes the part files, the list file and the temporary directory.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep8(

    val onFinish: ((Boolean, String) -> Unit)?,

    val index: Int,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val tempDir: java.io.File

) : (String) -> Unit {

    override fun invoke(it: String) {
        onFinish?.invoke(false, "步骤 ${index + 1} 失败: $it")
        com.garvovex.edit.music.utils.AudioUtils.Companion.deleteTempFiles(
            part1File,
            part2File,
            listFile,
            tempDir
        )
    }

}
