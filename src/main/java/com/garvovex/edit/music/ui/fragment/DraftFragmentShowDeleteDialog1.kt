/*
 * Hides the delete-confirmation dialog by setting deleteDialog to false, keeping the same
 * DraftDbInfo paired with it.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

/**
 * 删除确认弹窗：关闭弹窗
 */
internal class DraftFragmentShowDeleteDialog1(
    private val draftFragment: DraftFragment,
    private val info: DraftDbInfo?
) : () -> Unit {
    override fun invoke() {
        clearDeleteDialog()
    }

    private fun clearDeleteDialog() {
        draftFragment.deleteDialog.value = Pair(false, info)
    }
}
