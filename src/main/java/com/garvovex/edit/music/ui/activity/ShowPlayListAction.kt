/*
 * Opens the music playlist dialog over the local file manager screen, with its from field set to
 * 1.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ui.dialog.MusicPlayListDialog

class ShowPlayListAction(private val activity: LocalFileManagerActivity) : Function0<Unit> {
    override fun invoke() {
        MusicPlayListDialog().apply {
            from = 1
        }.show(activity.supportFragmentManager, "MusicPlayListDialog")
    }
}
