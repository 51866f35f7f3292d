/*
 * Adapts the record-toggle callback into a Function0 that forwards every call unchanged.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingActivityBottomBar131(
    private val onRecordToggle: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onRecordToggle()
    }
}
