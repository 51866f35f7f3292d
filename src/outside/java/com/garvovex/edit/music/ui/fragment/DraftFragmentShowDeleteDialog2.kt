/*
 * Confirms deletion of the chosen draft. It hides the dialog and collapses expandState2 first,
 * then removes the item according to its type, and always reloads the history list afterwards.
 */
package com.garvovex.edit.music.ui.fragment

import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.DraftDbInfo
import util.ToastUtils

/**
 * 删除确认弹窗：确认删除草稿
 */
internal class DraftFragmentShowDeleteDialog2(
    private val draftFragment: DraftFragment,
    private val info: DraftDbInfo?
) : () -> Unit {
    override fun invoke() {
        deleteDraft()
    }

    private fun deleteDraft() {
        draftFragment.run {
            deleteDialog.value = Pair(false, info)
            expandState2.value = Pair(false, null)

            // A null info, or a type other than 1 or 2, deletes nothing, but the list still
            // reloads.
            when (info?.type) {
                1 -> { // type 1: 节奏
                    val composeBeatDao = AppDataBase.instance.composeBeatDao
                    info?.beat?.let { composeBeatDao.delete(it) }
                }
                2 -> { // type 2: 音频编辑草稿
                    // deleteDrafts takes a list, so the single draftId, which may be null, is
                    // wrapped in a one-element list.
                    val list = ArrayList<String?>()
                    list.add(info?.draftId)
                    HAEUIManager.getInstance().deleteDrafts(list) {
                        // 2132083556: 字符串资源
                        ToastUtils.show(2132083556, 0)
                    }
                }
            }

            loadHistory()
        }
    }
}
