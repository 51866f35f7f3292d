/*
 * Forwards the integer progress to progress and drops the accompanying Long argument.
 */
package com.garvovex.edit.music.utils

internal class TransformAudio2Progress(
    private val progress: (Int) -> Unit,
) : Function2<Int, Long, Unit> {
    override fun invoke(
        p1: Int,
        @Suppress("UNUSED_PARAMETER") p2: Long,
    ) {
        progress(p1)
    }
}
