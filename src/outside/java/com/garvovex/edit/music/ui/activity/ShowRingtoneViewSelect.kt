/*
 * Marks a ringtone for deletion by storing it in deleteTarget.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * 选择要删除的铃声
 */
class ShowRingtoneViewSelect(
    private val activity: NewMainActivity
) : (MediaItemInfo) -> Unit {
    override fun invoke(it: MediaItemInfo) {
        // ShowDeleteDialogClear and ShowDeleteDialogConfirm both set this back to null.
        activity.deleteTarget.value = it
    }
}
