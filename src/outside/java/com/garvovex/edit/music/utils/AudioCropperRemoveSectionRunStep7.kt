/*
 * Runs when a segment step is cancelled. It reports false with a one-based step number, so index 0
 * shows as step 1, and then deletes the temporary files.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep7(

    val onFinish: ((Boolean, String) -> Unit)?,

    val index: Int,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val tempDir: java.io.File

) : () -> Unit {

    override fun invoke() {
        onFinish?.invoke(false, "步骤 ${index + 1} 被取消")
        com.garvovex.edit.music.utils.AudioUtils.Companion.deleteTempFiles(
            part1File,
            part2File,
            listFile,
            tempDir
        )
    }

}
