/*
 * Progress adapter that forwards the Int progress to progress and drops the Long.
 */
package com.garvovex.edit.music.ui.activity

internal class WhineActivityTransformToPcm2(
    private val progress: (Int) -> Unit
) : (Int, Long) -> Unit {
    override fun invoke(value: Int, extra: Long) {
        progress(value)
    }
}
