/*
 * Relays one track's download events into observable state. The error, finish and progress
 * handlers update the flags on the tracked item and, through an id lookup, on the matching item in
 * the fragment's paged list, which can be a separate object with the same id. A finished file is
 * handed to the media saver with a follow-up callback. Errors reset the state and show a message.
 * These handlers stop once the fragment is detached.
 */
package com.garvovex.edit.music.ui.fragment

import android.text.TextUtils
import android.widget.Toast
import androidx.paging.compose.LazyPagingItems
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.utils.MediaUtils
import download.DownloadListener
import toast.ToastUtils
import java.io.File

class MusicDownloadCallback(private val fragment: MusicFragment, private val info: MediaItemInfo) :
    DownloadListener() {

    /**
     * Scans the loaded snapshot in order and returns the first position whose id matches, or -1
     * when the list is null or holds no match.
     */
    private fun findIndex(data: LazyPagingItems<MediaItemInfo>?, info: MediaItemInfo): Int {
        if(data==null){
            return -1
        }
        val items = data.itemSnapshotList.items
        for ((index, forecast) in items.withIndex()) {
            if (forecast.id == info.id) {
                return index
            }
        }
        return -1
    }

    override fun onError(error: String) {
        if (fragment.isDetached) return
        info.startDownload.value = false
        info.downloadProgress.value = 0f
        val findIndex = findIndex(fragment.data, info)
        if (-1 != findIndex) {
            val mediaItemInfo = fragment.data?.get(findIndex)
            mediaItemInfo?.downloadProgress?.value = 0f
            mediaItemInfo?.startDownload?.value = false
        }
        // The state reset above still runs when the fragment is no longer added; only the string
        // lookup and toast need it.
        if (!fragment.isAdded) return
        val string = fragment.getString(2132083112, info.title)
        if (!TextUtils.isEmpty(string)) {
            ToastUtils.show(string, Toast.LENGTH_SHORT)
        }
    }

    override fun onFinish(file: File?) {
        if (fragment.isDetached) return
        // With no file there is nothing to save, so the item is only marked complete and a fixed
        // message is shown.
        if (file == null) {
            info.downloadProgress.value = 1f
            val index = findIndex(fragment.data, info)
            if (-1 != index) {
                fragment.data?.get(index)?.downloadProgress?.value = 1f
            }
            ToastUtils.show(2132084011, Toast.LENGTH_SHORT)
            return
        }
        MediaUtils.saveMusicFile(
            file.name,file,null,info.singer,
            DownloadMusicFinishCallback(fragment,info))
        info.downloadProgress.value = 1f
        val index = findIndex(fragment.data, info)
        if (-1 != index) {
            fragment.data?.get(index)?.downloadProgress?.value = 1f
        }
    }

    override fun onProgress(i: Long, length: Long) {
        if (fragment.isDetached) return
        // An unknown length (-1) gives -1, which the list shows as a running bar.
        val progress: Float = if (length > 0) i / length.toFloat() else -1f
        info.downloadProgress.value = progress
        val findIndex = findIndex(fragment.data, info)
        if (-1 != findIndex) {
            val mediaItemInfo = fragment.data?.get(findIndex)
            mediaItemInfo?.downloadProgress?.value = progress
        }

    }

    override fun onBusy(url: String) {

    }
}
