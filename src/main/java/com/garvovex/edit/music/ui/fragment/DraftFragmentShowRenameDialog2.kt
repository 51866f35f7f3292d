/*
 * Cancels renaming: editNameDialog becomes false and no item stays attached.
 */
package com.garvovex.edit.music.ui.fragment

/**
 * 重命名弹窗：取消
 */
internal class DraftFragmentShowRenameDialog2(
    private val draftFragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        draftFragment.editNameDialog.value = Pair(false, null)
    }
}
