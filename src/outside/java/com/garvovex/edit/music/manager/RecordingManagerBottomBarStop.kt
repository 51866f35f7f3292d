/*
 * Forwards each invocation to the stored onStop callback and adds no further logic.
 */
package com.garvovex.edit.music.manager

/**
 * Stop callback of RecordingManager.BottomBar.
 */
class RecordingManagerBottomBarStop(
    private val onStop: () -> Unit,
) : () -> Unit {
    override fun invoke() { onStop() }
}
