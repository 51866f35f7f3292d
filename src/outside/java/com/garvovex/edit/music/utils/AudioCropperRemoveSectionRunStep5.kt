/*
 * Runs when the segment step at index succeeds and moves processing on to the next one. It calls
 * processSegments again with every shared argument unchanged. Only index and completedWeight
 * advance, the latter by this step's weight.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep5(

    val index: Int,

    val completedWeight: Float,

    val weight: Float,

    val cancelled: java.util.concurrent.atomic.AtomicBoolean,

    val onFinish: ((Boolean, String) -> Unit)?,

    val steps: List<(com.garvovex.edit.music.utils.FFmpegCallback) -> Unit>,

    val part1File: java.io.File,

    val part2File: java.io.File,

    val listFile: java.io.File,

    val outputPath: String,

    val onProgress: ((Int) -> Unit)?,

    val stepWeight: List<Float>,

    val tempDir: java.io.File,

    val concatWeight: Float

) : () -> Unit {

    override fun invoke() {
        // Example: index 0 and weight 0.4 with completedWeight 0 continue at index 1 with
        // completedWeight 0.4. That value becomes the base for the next step's progress.
        com.garvovex.edit.music.utils.AudioUtils.Companion.processSegments(
            cancelled = cancelled,
            onFinish = onFinish,
            steps = steps,
            part1File = part1File,
            part2File = part2File,
            listFile = listFile,
            outputPath = outputPath,
            onProgress = onProgress,
            stepWeight = stepWeight,
            tempDir = tempDir,
            concatWeight = concatWeight,
            index = index + 1,
            completedWeight = completedWeight + weight
        )
    }

}
