/*
 * Adapts the save callback into a Function0 that forwards every call unchanged.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingActivityBottomBar151(
    private val onSave: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onSave()
    }
}
