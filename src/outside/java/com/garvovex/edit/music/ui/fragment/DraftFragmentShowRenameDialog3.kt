/*
 * Applies the name typed in the rename dialog to the selected draft. A type 1 item renames its
 * beat record in the local database, and a type 2 item asks the audio editor SDK to rename the
 * project. The history then reloads, and expandState2 and the dialog are reset.
 */
package com.garvovex.edit.music.ui.fragment

import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.DraftDbInfo

/**
 * 重命名弹窗：确认新名称
 */
internal class DraftFragmentShowRenameDialog3(
    private val draftFragment: DraftFragment,
    private val editData: DraftDbInfo?
) : (String) -> Unit {
    override fun invoke(name: String) {
        draftFragment.run {
            val info = editData

            when (info?.type) {
                1 -> { // type 1: 节奏
                    val beat = info?.beat
                    beat?.fileName = name
                    val composeBeatDao = AppDataBase.instance.composeBeatDao
                    // If beat is null, the rename above is skipped and nothing is written.
                    if (beat != null) {
                        composeBeatDao.update(beat)
                    }
                }
                2 -> { // type 2: 音频编辑草稿
                    HAEUIManager.getInstance().updateProjectName(info?.draftId, name) { }
                }
            }

            loadHistory()
            expandState2.value = Pair(false, null)
            editNameDialog.value = Pair(false, null)
        }
    }
}
