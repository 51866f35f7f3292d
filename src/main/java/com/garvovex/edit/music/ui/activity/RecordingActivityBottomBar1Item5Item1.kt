/*
 * Adapts the save callback into a function object that forwards each call.
 */
package com.garvovex.edit.music.ui.activity

class RecordingActivityBottomBar1Item5Item1(
    private val onSave: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSave()
    }
}
