/*
 * Stores the chosen item in deleteItemState, which DeleteItemConfirm sets back to null once the
 * delete is done.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MediaItemInfo

class RingtoneItemSelected(
    private val activity: NewMainActivity
) : Function1<MediaItemInfo, Unit> {
    override fun invoke(p1: MediaItemInfo) {
        this.activity.deleteItemState.value = p1
    }
}
