/*
 * Caps progress at 100 only; negative values are forwarded unchanged, e.g. -3 stays -3.
 */
package com.garvovex.edit.music.utils

import kotlin.math.min

internal class MusicMixProgressCallback(
    private val onFFmpegProgress: ((Int) -> Unit)?
) : Function2<Int, Long, Unit> {
    override fun invoke(int: Int, long: Long) {
        onFFmpegProgress?.invoke(min(int, 100))
    }
}
