/*
 * Adapts the stop callback into a function object that forwards each call.
 */
package com.garvovex.edit.music.ui.activity

class RecordingActivityBottomBar1Item1Item1(
    private val onStop: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onStop()
    }
}
