/*
 * Segment step that keeps the head of the input. It passes inputPath to convertToMp3 with an end
 * time of part1Duration, written through formatTime, and that same duration. The result is written
 * to part1File, and the caller's FFmpegCallback reports completion.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSection1(

    val inputPath: String,

    val part1File: java.io.File,

    val part1Duration: Long

) : (com.garvovex.edit.music.utils.FFmpegCallback) -> Unit {

    override fun invoke(callback: com.garvovex.edit.music.utils.FFmpegCallback) {
        com.garvovex.edit.music.utils.AudioUtils.Companion.convertToMp3(
            inputPath = inputPath,
            outputPath = part1File.absolutePath,
            endTime = com.garvovex.edit.music.utils.AudioUtils.Companion.formatTime(part1Duration),
            duration = part1Duration,
            callback = callback
        )
    }

}
