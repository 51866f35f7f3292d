/*
 * Opens a new MusicPlayListDialog with from set to 0, shown on the activity's
 * supportFragmentManager under the tag MusicPlayListDialog.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ui.dialog.MusicPlayListDialog

class MusicPlayListOpener(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        MusicPlayListDialog().apply {
            this.from = 0
        }.show(this.activity.supportFragmentManager, "MusicPlayListDialog")
    }
}
