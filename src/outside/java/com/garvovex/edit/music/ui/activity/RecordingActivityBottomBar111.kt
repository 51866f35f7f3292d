/*
 * Wraps the stop callback as a no-argument function that forwards every call.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingActivityBottomBar111(
    private val onStop: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onStop()
    }
}
