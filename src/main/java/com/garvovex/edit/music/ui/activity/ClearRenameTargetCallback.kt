/*
 * Does the same as ClearRenameTargetAction: invoking it sets the activity's renameTarget to null.
 */
package com.garvovex.edit.music.ui.activity

internal class ClearRenameTargetCallback(
    private val activity: LocalFileManagerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.renameTarget.value = null
    }
}
