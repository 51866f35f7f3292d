/*
 * Shows the playlist dialog on the activity's fragment manager under a name tag, with from set to
 * 1.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ui.dialog.MusicPlayListDialog

class PlayListDialogOpener(private val activity: LocalFileManagerActivity) : () -> Unit {
    override fun invoke() {
        MusicPlayListDialog().apply {
            from = 1
        }.show(activity.supportFragmentManager, "MusicPlayListDialog")
    }
}
