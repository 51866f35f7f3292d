/*
 * Clears the activity's moreTarget state by setting it to null.
 */
package com.garvovex.edit.music.ui.activity

internal class ClearMoreTargetCallback(
    private val activity: LocalFileManagerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.moreTarget.value = null
    }
}
