/*
 * Takes a new name and renames one draft. For type 1 it sets the beat's fileName and updates that
 * row; for type 2 it renames the project through HAEUIManager, with a toast on failure. A null
 * editData or any other type changes nothing. In every case the history is then reloaded, and the
 * expanded row and rename dialog are closed.
 */
package com.garvovex.edit.music.ui.fragment

import android.widget.Toast
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.DraftDbInfo
import toast.ToastUtils
import com.garvovex.edit.music.bean.ComposeBeatInfo

internal class RenameDraftAction(
    private val fragment: DraftFragment,
    private val editData: DraftDbInfo?,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (editData?.type) {
            1 -> {
                val beat: ComposeBeatInfo? = editData?.beat
                // The in-memory beat gets the new name before the database update runs.
                beat?.fileName = it
                val composeBeatDao = AppDataBase.Companion.getInstance().composeBeatDao
                if (beat != null) {
                    composeBeatDao.update(beat)
                }
            }

            2 -> {
                HAEUIManager.getInstance()
                    .updateProjectName(
                        editData?.draftId,
                        it,
                        // A failed rename is told in a toast
                        { ToastUtils.show(R.string.rename_failed, Toast.LENGTH_SHORT) }
                    )
            }
        }
        DraftFragment.reloadHistory(fragment)
        fragment.expandState2.value = Pair(false, null)
        fragment.editNameDialog.value = Pair(false, null)
    }
}
