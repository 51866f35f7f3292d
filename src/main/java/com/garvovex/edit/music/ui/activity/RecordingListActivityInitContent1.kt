/*
 * Back press handling for the recording list: if multi-select is on, it leaves that mode and
 * unmarks the selected entries; otherwise it closes the activity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

internal class RecordingListActivityInitContent1(
    val activity: RecordingListActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.longEdit.value) {
            activity.longEdit.value = false
            // Each entry's own flag is reset before clear(), or those entries would stay
            // highlighted.
            activity.selectList.apply {
                // 这里操作被高亮的MusicInfo取消选中
                forEach {
                    it.select.value = false
                }
                // 再清除
                clear()
            }

        } else {
            activity.finish()
        }
    }
}
