/*
 * Describes one audio file as a row of the Room table MusicInfo that can also travel as a
 * Parcelable. covertMusicInfo reads duration, album, MIME type and artist through
 * MediaMetadataRetriever and file length and name through FileUtils, then writes them into the
 * fields. Two Compose state fields hold a counter and a selection flag for the UI, outside the
 * database.
 */
package com.garvovex.edit.music.bean

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.FileUtils
import com.garvovex.edit.music.utils.TimeUtils
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only constructor properties, so lastModified, createTime, num and select are
 * not carried through a Parcel.
 */
@SuppressLint("ParcelCreator")
@Parcelize
@Entity(tableName = "MusicInfo")
class MusicInfo(
    var path: String? = null,
    var size: Long? = 0,
    var duration: String? = null,
    var durationTime : Long? = null,
    var thumbPath: String? = null,
    var filename: String? = null,
    var singer: String? = null,
    var type: String? = null,
    var albumId: Long? = null,
    var id: Long? = null,
    var md5 : String? = null,
    var fileSize : String? = null,
    var cache : Boolean? = false,
    var fileType : String? = "audio"
) : Parcelable {

    @Ignore
    var lastModified: Long = 0

    /**
     * The stored primary key defaults to the construction time in epoch milliseconds.
     */
    @PrimaryKey
    var createTime : Long = System.currentTimeMillis()

    @Ignore
    var num = mutableStateOf(0)

    @Ignore
    var select = mutableStateOf(false)

    fun covertMusicInfo(
        path: String
    ) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // An exception from setDataSource is swallowed, and the method goes on to read metadata.
        kotlin.runCatching {
            mediaMetadataRetriever.setDataSource(path)
        }
        //音频时长
        val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The duration text is in milliseconds; when it is absent, 0L goes to both durationTime
        // and formatDuration.
        val durationTime = if (duration != null) duration.toLong() else 0L

        val thumbPath = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
        //type
        val type = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        //歌手
        val singer = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
        //音频大小
        val size = FileUtils.getLength(path)
        val filename = FileUtils.getFileName(path)
        val durationText = TimeUtils.formatDuration(durationTime)
        // Released only after the last extractMetadata call.
        mediaMetadataRetriever.release()

        this.path = path
        this.size = size
        this.duration = durationText
        this.durationTime = durationTime
        this.thumbPath = thumbPath
        this.filename = filename
        this.singer = singer
        this.type = type
        // id, md5, albumId, fileSize and fileType keep their previous values.
        this.cache = true
    }

}
