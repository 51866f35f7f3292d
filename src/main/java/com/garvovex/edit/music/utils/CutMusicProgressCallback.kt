/*
 * Forwards the Int progress as a Float with no clamping, and ignores the Long argument.
 */
package com.garvovex.edit.music.utils

internal class CutMusicProgressCallback(
    private val progressInvoke: (Float) -> Unit
) : Function2<Int, Long, Unit> {
    override fun invoke(int: Int, long: Long) {
        progressInvoke.invoke(int.toFloat())
    }
}
