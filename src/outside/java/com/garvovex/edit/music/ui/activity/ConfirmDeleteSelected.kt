/*
 * Deletes each selected file from storage and drops each one that was deleted from allData and
 * currentData. It then shows a completion message and leaves edit mode.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R

internal class ConfirmDeleteSelected(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.run {
            selectList.forEach {
                // A file that fails to delete stays in both lists, but the completion message is
                // still shown.
                if (FileUtils.delete(it.path)) {
                    allData.remove(it)
                    currentData.remove(it)
                }
            }
            u0_2.b(R.string.delete_completed_message)
            longEdit.value = false
            showDeleteDialog.value = false
        }
    }


}
