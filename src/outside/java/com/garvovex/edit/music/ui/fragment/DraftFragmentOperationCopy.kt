/*
 * Duplicates a draft when invoked as a no-argument function. Type 1 drafts get a new compose beat
 * record with a fresh draft id, and type 2 drafts are copied through HAEUIManager by their
 * editMusic draft id. After either branch, the fragment's history is reloaded and its expanded
 * state is cleared.
 */
package com.garvovex.edit.music.ui.fragment

import com.bytedance.sdk.component.widget.recycler.a_2
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.ComposeBeatInfo
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.utils.AppConfig

class DraftFragmentOperationCopy(
    private val currentItem: DraftDbInfo?,
    private val fragment: DraftFragment
) : () -> Unit {

    override fun invoke() {
        if (currentItem?.type == 1) {
            val composeBeatInfo = ComposeBeatInfo()
            val composeBeatDao = AppDataBase.getInstance().composeBeatDao
            composeBeatInfo.setDraftId(AppConfig.generateDraftId(16))
            composeBeatInfo.setList(currentItem?.beat?.list)
            // If the source beat or its file name is null, Kotlin's nullable string concatenation
            // produces "null-1".
            composeBeatInfo.setFileName(currentItem?.beat?.fileName + "-1")
            composeBeatInfo.setDraftDuration(currentItem?.beat?.draftDuration ?: 0L)
            composeBeatDao.insert(composeBeatInfo)
        } else if (currentItem?.type == 2) {
            HAEUIManager.getInstance().copyProjectById(currentItem?.editMusic?.draftId, "") {
                // Runs when the copy callback fires
                a_2.m(2132083621, 0)
            }
        }
        // This runs for any type, even when currentItem is null, so the list refresh and collapse
        // always happen.
        DraftFragment.reloadHistory(fragment)
        fragment.expandState2.value = Pair(false,null)
    }
}
