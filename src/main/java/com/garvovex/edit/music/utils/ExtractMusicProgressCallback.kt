/*
 * Clamps progress into 0..100 before forwarding it as a Float; for example, -5 becomes 0 and 130
 * becomes 100.
 */
package com.garvovex.edit.music.utils

import kotlin.math.max
import kotlin.math.min

internal class ExtractMusicProgressCallback(
    private val progressInvoke: (Float) -> Unit
) : Function2<Int, Long, Unit> {
    override fun invoke(int: Int, long: Long) {
        progressInvoke.invoke(min(max(0, int), 100).toFloat())
    }
}
