/*
 * Closes the rename dialog by setting renameTarget to null, the same effect as
 * ShowRenameDialogDismissOne.
 */
package com.garvovex.edit.music.ui.activity

/**
 * 关闭重命名对话框
 */
class ShowRenameDialogDismissTwo(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.renameTarget.value = null
    }
}
