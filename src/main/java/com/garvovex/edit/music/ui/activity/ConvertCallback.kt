/*
 * Handles the choice of a MusicInfo in FileCovertActivity. It first pauses MusicPlayerManager if
 * it is playing, then opens ChangeMusicActivity with the item under "data" and "kgmOrNcm" set to
 * true.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.MusicPlayerManager

class ConvertCallback(private val activity: FileCovertActivity) : (MusicInfo) -> Unit {
    override fun invoke(p1: MusicInfo) {
        val manager = MusicPlayerManager
        if (manager.isPlaying()) {
            manager.pause()
        }

        val intent = Intent(activity, ChangeMusicActivity::class.java)
        intent.putExtra("data", p1)
        intent.putExtra("kgmOrNcm", true)
        activity.startActivity(intent)
    }
}
