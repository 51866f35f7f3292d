/*
 * Dismisses the permission hint dialog by setting the fragment's showHintDialog flag to false.
 */
package com.garvovex.edit.music.ui.fragment

/**
 * 权限提示弹窗：关闭弹窗
 */
internal class DraftFragmentShowHintPermissionDialog1(
    private val draftFragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        hideHintDialog()
    }

    private fun hideHintDialog() {
        draftFragment.showHintDialog.value = false
    }
}
