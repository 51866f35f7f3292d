/*
 * Opens the play list dialog on top of the activity each time it is called, with no arguments.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ui.dialog.MusicPlayListDialog

/**
 * 打开播放列表弹窗
 */
class MusicPlayControlOpenList(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        val dialog = MusicPlayListDialog()
        dialog.from = 0
        // The tag lets the fragment manager find this dialog instance again later.
        dialog.show(activity.supportFragmentManager, "MusicPlayListDialog")
    }
}
