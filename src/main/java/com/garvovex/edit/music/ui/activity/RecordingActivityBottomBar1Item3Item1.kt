/*
 * Adapts the record-toggle callback into a function object that forwards each call.
 */
package com.garvovex.edit.music.ui.activity

class RecordingActivityBottomBar1Item3Item1(
    private val onRecordToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRecordToggle()
    }
}
