/*
 * Runs on success of the final stage. It first reports 100 percent and then calls onFinish with
 * true and outputPath. Only after that are the part files, the list file and the temporary
 * directory deleted.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep1(

    val onProgress: ((Int) -> Unit)?,

    val onFinish: ((Boolean, String) -> Unit)?,

    val outputPath: String,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val tempDir: java.io.File

) : () -> Unit {

    override fun invoke() {
        onProgress?.invoke(100)
        onFinish?.invoke(true, outputPath)
        com.garvovex.edit.music.utils.AudioUtils.Companion.deleteTempFiles(
            part1File,
            part2File,
            listFile,
            tempDir
        )
    }

}
