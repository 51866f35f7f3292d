/*
 * Caps progress at 100 with no lower bound; for example, 140 becomes 100 and -3 passes through.
 */
package com.garvovex.edit.music.utils

import kotlin.math.min

internal class MergeAudioProgressCallback(
    private val onFFmpegProgress: ((Int) -> Unit)?
) : Function2<Int, Long, Unit> {
    override fun invoke(int: Int, long: Long) {
        onFFmpegProgress?.invoke(min(int, 100))
    }
}
