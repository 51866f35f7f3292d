/*
 * Callable action that finishes the activity it was built with.
 */
package com.garvovex.edit.music.ui.activity

internal class FinishActivityAction(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
