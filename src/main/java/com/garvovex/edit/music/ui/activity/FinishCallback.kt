/*
 * Closes the FileCovertActivity it holds when invoked with no arguments.
 */
package com.garvovex.edit.music.ui.activity

class FinishCallback(private val activity: FileCovertActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
