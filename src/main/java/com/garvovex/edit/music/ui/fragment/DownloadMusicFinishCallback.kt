package com.garvovex.edit.music.ui.fragment

import android.widget.Toast
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import toast.ToastUtils

/**
 * Takes the result of saving a downloaded ringtone into the music folder; on success the item's
 * title is shown as added.
 */
class DownloadMusicFinishCallback(private val fragment: MusicFragment, private val info: MediaItemInfo) :
    (Any?, Any?) -> Unit {
    override fun invoke(isFinish: Any?, file: Any?) {
        if (isFinish != true || !fragment.isAdded) return
        ToastUtils.show(fragment.getString(R.string.db001_music_add_success, info.title.orEmpty()), Toast.LENGTH_SHORT)
    }
}
