/*
 * Closes the rename dialog by setting editNameDialog to false with no item.
 */
package com.garvovex.edit.music.ui.fragment

/**
 * 重命名弹窗：关闭弹窗
 */
internal class DraftFragmentShowRenameDialog1(
    private val draftFragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        draftFragment.editNameDialog.value = Pair(false, null)
    }
}
