package com.garvovex.edit.music.ui.activity

import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import toast.ToastUtils

internal class BatchDeleteConfirm(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.selectList.forEach {
            // The mark is reset, so an item that could not be deleted is not shown selected later.
            it.select.value = false
            // Only items whose delete returns true leave allData and currentData; the others stay
            // listed.
            if (FileUtils.delete(it.path)) {
                activity.allData.remove(it)
                activity.currentData.remove(it)
            }
        }
        activity.selectList.clear()
        ToastUtils.show(2132083557, Toast.LENGTH_SHORT)
        activity.longEdit.value = false
        activity.openBatchDeleteDialog.value = false
    }
}
