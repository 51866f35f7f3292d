/*
 * Deletes one draft, then refreshes the list. It first closes the delete dialog and the expanded
 * row on the fragment. It then removes the entry by type: a beat row from the database for type 1,
 * or a project through HAEUIManager for type 2. The history is reloaded whatever the type.
 */
package com.garvovex.edit.music.ui.fragment

import android.widget.Toast
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.DraftDbInfo
import toast.ToastUtils

internal class DeleteDraftAction(
    private val fragment: DraftFragment,
    private val info: DraftDbInfo?,
) : () -> Unit {
    override fun invoke() {
        fragment.deleteDialog.value = Pair(false, info)
        fragment.expandState2.value = Pair(false, null)
        // A null info or any other type deletes nothing but still reaches the reload below.
        when (info?.type) {
            1 -> {
                val composeBeatDao = AppDataBase.Companion.getInstance().composeBeatDao
                info?.beat?.let { composeBeatDao.delete(it) }
            }

            2 -> {
                val arrayListOf: ArrayList<String?> = arrayListOf(info?.draftId)
                HAEUIManager.getInstance()
                    .deleteDrafts(arrayListOf) { ToastUtils.show(R.string.delete_fail, Toast.LENGTH_SHORT) }
            }
        }
        DraftFragment.reloadHistory(fragment)
    }

    companion object {
        /**
         * Shows only the success toast; the data argument is never read.
         */
        @JvmStatic
        fun onDeleteDone(`data`: Any?) {
            ToastUtils.show(R.string.project_delete_success, Toast.LENGTH_SHORT)
        }
    }
}
