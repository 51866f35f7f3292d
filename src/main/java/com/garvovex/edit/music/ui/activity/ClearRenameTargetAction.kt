/*
 * Sets the activity's renameTarget to null, dropping any MusicInfo held there for renaming.
 */
package com.garvovex.edit.music.ui.activity

internal class ClearRenameTargetAction(
    private val activity: LocalFileManagerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.renameTarget.value = null
    }
}
