/*
 * Maps the progress of one segment step onto the overall percent.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep6(

    val completedWeight: Float,

    val weight: Float,

    val onProgress: ((Int) -> Unit)?

) : (Int, Long) -> Unit {

    override fun invoke(progress: Int, timeMs: Long) {
        val segmentFraction = progress.coerceIn(0, 100) / 100f
        // Example: completedWeight 0.4, weight 0.4 and progress 25 give 0.4 + 0.1, which is 50.
        // The result is capped at 99.
        val overall = (completedWeight + segmentFraction * weight).coerceIn(0f, 1f) * 100f
        val percent = overall.toInt().coerceIn(0, 99)
        onProgress?.invoke(percent)
    }

}
