package com.garvovex.edit.music.utils

import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.bean.MusicInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The device's audio list: each setDataListener reads MediaStore's audio on the IO dispatcher and
 * hands the list, newest first, to the listener on Main. Rows whose file is gone are left out.
 */
object DataListenerManager {
    fun setDataListener(listener: (MutableList<MusicInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = ArrayList<MusicInfo>()
            Utils.getApp().contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media.DATA), null, null, "date_modified desc"
            )?.use {
                while (it.moveToNext()) {
                    val path = it.getString(0) ?: continue
                    if (!File(path).exists()) continue
                    list.add(MusicInfo().apply { covertMusicInfo(path) })
                }
            }
            withContext(Dispatchers.Main) { listener(list) }
        }
    }
}
