/*
 * Runs when concatenation is cancelled. It reports failure with a cancelled message to onFinish
 * and then deletes all temporary files and the directory.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep3(

    val onFinish: ((Boolean, String) -> Unit)?,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val tempDir: java.io.File

) : () -> Unit {

    override fun invoke() {
        onFinish?.invoke(false, "拼接被取消")
        com.garvovex.edit.music.utils.AudioUtils.Companion.deleteTempFiles(
            part1File,
            part2File,
            listFile,
            tempDir
        )
    }

}
