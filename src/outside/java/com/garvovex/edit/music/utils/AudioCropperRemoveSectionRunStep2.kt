/*
 * Maps concat progress onto the overall percent. Example: completedWeight 0.8, concatWeight 0.2
 * and progress 50 give 0.8 + 0.1, which is 90.
 */
package com.garvovex.edit.music.utils

private class AudioCropperRemoveSectionRunStep2(

    val completedWeight: Float,

    val concatWeight: Float,

    val onProgress: ((Int) -> Unit)?

) : (Int, Long) -> Unit {

    override fun invoke(progress: Int, timeMs: Long) {
        val segmentFraction = progress.coerceIn(0, 100) / 100f
        val overall =
            (completedWeight + concatWeight * segmentFraction).coerceIn(0f, 1f) * 100f
        // The value is capped at 99, so 100 comes only from the success handler.
        val percent = overall.toInt().coerceIn(0, 99)
        onProgress?.invoke(percent)
    }

}
