/*
 * Cancels the delete dialog by setting deleteTarget back to null.
 */
package com.garvovex.edit.music.ui.activity

/**
 * 取消
 */
class ShowDeleteDialogClear(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.deleteTarget.value = null
    }
}
