/*
 * Cancels a rename by setting renameTarget to null, the same effect as ShowRenameDialogDismissTwo.
 */
package com.garvovex.edit.music.ui.activity

/**
 * 取消重命名
 */
class ShowRenameDialogDismissOne(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.renameTarget.value = null
    }
}
