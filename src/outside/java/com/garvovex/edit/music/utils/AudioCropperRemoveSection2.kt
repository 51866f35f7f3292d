/*
 * Segment step that keeps the tail of the input. Through formatTime it starts convertToMp3 at
 * endMs and runs for part2Duration, writing into part2File. Example: endMs 30000 with
 * part2Duration 20000 keeps the 20 seconds after the 30 second mark.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSection2(

    val inputPath: String,

    val part2File: java.io.File,

    val endMs: Long,

    val part2Duration: Long

) : (com.garvovex.edit.music.utils.FFmpegCallback) -> Unit {

    override fun invoke(callback: com.garvovex.edit.music.utils.FFmpegCallback) {
        com.garvovex.edit.music.utils.AudioUtils.Companion.convertToMp3(
            inputPath = inputPath,
            outputPath = part2File.absolutePath,
            startTime = com.garvovex.edit.music.utils.AudioUtils.Companion.formatTime(endMs),
            duration = part2Duration,
            callback = callback
        )
    }

}
