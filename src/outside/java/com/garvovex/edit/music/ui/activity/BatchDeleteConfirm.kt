package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.u0_2

private class BatchDeleteConfirm(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.selectList.forEach {
            // Only items whose delete returns true leave allData and currentData; the others stay
            // listed.
            if (k_2.delete(it.path)) {
                activity.allData.remove(it)
                activity.currentData.remove(it)
            }
        }
        u0_2.b(2132083557)
        activity.longEdit.value = false
        activity.openBatchDeleteDialog.value = false
    }
}
