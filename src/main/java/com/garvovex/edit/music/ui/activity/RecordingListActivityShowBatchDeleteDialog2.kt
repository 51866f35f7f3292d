package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R

internal class RecordingListActivityShowBatchDeleteDialog2(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        // 批量删除
        activity.selectList.forEach {
            // The mark is reset, so an entry that could not be deleted is not shown selected later.
            it.select.value = false
            // Only entries whose file was actually deleted are removed from allData.
            if (FileUtils.delete(it.path)) {
                // 数据刷新
                activity.allData.remove(it)
            }
        }

        activity.selectList.clear()
        ToastUtils.showShort(R.string.delete_success)
        // Leaves edit mode and closes the dialog after the loop, even when nothing was deleted.
        activity.longEdit.value = false
        activity.showDeleteDialog.value = false
    }
}
