/*
 * Wraps one lazily created ExoPlayer in a singleton that turns MediaItemInfo records into media
 * items, queues them and saves them through LJMusicDao. Each built MediaItem carries its source
 * MediaItemInfo as a Parcelable under the extras key "data". indexOfMediaItem and setListPlay read
 * that value back to match queue entries by id, so entries not built by buildMediaItem cannot be
 * found. setListPlay is the main entry: the same id toggles pause and resume, and any other id is
 * queued or moved to the front, then played.
 */
package com.garvovex.edit.music.manager

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.dao.LJMusicDao
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.utils.PathConfig
import listener.PlaybackListener
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object MusicPlayerManager {

    /**
     * 播放监听器
     */
    @JvmField
    val listeners = ConcurrentHashMap<String, PlaybackListener>()
    /**
     * Built by SinglePlayerFactory on first access, so any member below that touches the player
     * creates it.
     */
    val singlePlayer: ExoPlayer by lazy(SinglePlayerFactory)

    fun addListener(key: String, listener: PlaybackListener) {
        // The first listener registered under a key is kept; later calls with the same key are
        // ignored rather than replacing it.
        if (listeners.containsKey(key)) return
        listeners[key] = listener
    }

    fun buildMediaItem(it: MediaItemInfo): MediaItem {
        val metadata = MediaMetadata.Builder().apply {
            setExtras(Bundle().apply {
                //保存 music 对象
                putParcelable("data", it)
            })
        }
        // A true localFile plays url as is. A null or false localFile prefers a cached
        // "<title>.aac" in the music directory, for example musicDirPath/Song.aac for title
        // "Song", and otherwise uses the address from ServerUrls.move.
        val exactPath = when {
            it.localFile ?: false -> it.url
            else -> {
                val file = File(PathConfig.INSTANCE.musicDirPath, "${it.title}.aac")
                if (file.exists()) {
                    file.absolutePath
                } else ServerUrls.move(it.getNewUrl())
            }
        }
        val title = it.title

        // 把路径转为 uri
        val uri = Uri.parse(exactPath)

        return MediaItem.Builder().apply {
            // The content type is guessed from the URI. Only adaptive types get a MIME type from
            // Util, so a plain .aac file gets null and the player detects its format; RTSP is
            // mapped by hand.
            val contentType = Util.inferContentType(uri)
            val adaptiveMimeType = when (contentType) {
                C.CONTENT_TYPE_RTSP -> MimeTypes.APPLICATION_RTSP
                else -> {
                    Util.getAdaptiveMimeTypeForContentType(contentType)
                }
            }
            setUri(uri).setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
                .setMimeType(adaptiveMimeType)
            // This call replaces the title-only metadata set with the URI, so the item keeps both
            // the title and the "data" extras that lookups by id rely on.
            setMediaMetadata(metadata.setTitle(title).build())
        }.build()
    }

    /**
     * Fetched from AppDataBase on every access, not cached here.
     */
    val musicDao: LJMusicDao
        get() = AppDataBase.getInstance().getLJMusicDao()

    /**
     * Appends to the end of the queue and calls prepare once after the loop, even when data is
     * empty.
     */
    fun enqueueItems(data: Collection<MediaItemInfo>, isSave: Boolean) {
        //设置播放
        data.forEach {
            val mediaItem = buildMediaItem(it)
            singlePlayer.addMediaItem(mediaItem)
            if (isSave) {
                //保存到播放列表
                saveMediaItem(it)
            }
        }
        singlePlayer.prepare()
    }

    fun saveMediaItem(item: MediaItemInfo) {
        // Items with a null id are neither inserted nor updated.
        item.id?.let { id ->
            val find = musicDao.find("id", item.id!!)

            if (find == null) {
                item.createTime = System.currentTimeMillis()
                musicDao.insert(item)
            } else {
                find.createTime = System.currentTimeMillis()
                find.singer = item.singer
                musicDao.update(find)
            }

        }
    }

    fun setListPlay(item: MediaItemInfo) {
        // 比较当前列表歌曲id是否相同
        val current = currentMediaItem
        val newId =
            current?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")?.id
        // If nothing is playing and item.id is null, both sides are null and this toggles playback
        // instead of queueing.
        if (newId == item.id) {
            // 同一首歌 暂停/继续播放
            if (isPlaying()) {
                pause()
            } else {
                resumePlayback()
            }
        } else {
            // An empty queue gets just this item, saved; otherwise playNext puts it at index 0 and
            // seekToItem then finds it there.
            if (singlePlayer.mediaItemCount == 0) {
                val toMutableList = listOf(item)
                enqueueItems(toMutableList, true)
            } else {
                //跳转到index播放
                playNext(item)
                seekToItem(item)
            }
            resumePlayback()
        }
    }

    fun playNext(item: MediaItemInfo) {
        saveMediaItem(item)
        val index = indexOfMediaItem(item.id)
        if (index == -1) {
            val mediaItem = buildMediaItem(item)
            // Whether the item is new or already queued, for example at index 3, it ends up at
            // index 0.
            singlePlayer.addMediaItem(0, mediaItem)
        } else {
            singlePlayer.moveMediaItem(index, 0)
        }
    }

    /**
     * A linear scan that returns the first index whose stored id equals out, or -1. A null out
     * also matches an entry whose "data" or id is missing.
     */
    fun indexOfMediaItem(out: Long?): Int {
        val count = singlePlayer.mediaItemCount
        for (i in 0 until count) {
            val mediaItem = singlePlayer.getMediaItemAt(i)
            val extras = mediaItem.mediaMetadata.extras
            val parcelable = extras?.getParcelable<MediaItemInfo>("data")
            val id = parcelable?.id
            if (id == out) return i
        }
        return -1
    }

    val playCurrentPosition: Long
        get() = singlePlayer.currentPosition

    fun seekToItem(item: MediaItemInfo) {
        val index = indexOfMediaItem(item.id)
        // An id that is not queued falls back to the first entry.
        singlePlayer.seekToDefaultPosition(if (index == -1) 0 else index)
    }

    fun resumePlayback() {
        // Only IDLE and ENDED need work before play(): IDLE re-prepares, and ENDED seeks to the
        // default position of the current entry, since C.TIME_UNSET asks for it.
        when (singlePlayer.playbackState) {
            Player.STATE_IDLE -> {
                // 播放器处于空闲状态，重新准备资源
                singlePlayer.prepare()
            }

            Player.STATE_BUFFERING -> {
                // 播放器正在缓冲数据

            }

            Player.STATE_READY -> {
                // 播放器准备好可以播放，继续播放
            }

            Player.STATE_ENDED -> {
                // 播放器已到达播放结束
                // 重新定位到当前条目的默认位置
                singlePlayer.seekTo(singlePlayer.currentMediaItemIndex, C.TIME_UNSET)
            }
        }
        // 开始/恢复播放
        singlePlayer.play()
    }

    fun pause() {
        singlePlayer.pause()
    }

    fun isPlaying() = singlePlayer.isPlaying

    val playDuration: Long
        get() = singlePlayer.duration

    fun setRepeatMode(mode: Int) {
        singlePlayer.repeatMode = mode
    }

    val currentWindowIndex get() = singlePlayer.currentMediaItemIndex

    val currentMediaItem get() = singlePlayer.currentMediaItem

    val contentDuration get() = singlePlayer.contentDuration
}
