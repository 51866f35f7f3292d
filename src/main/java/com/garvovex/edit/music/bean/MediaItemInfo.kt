/*
 * Media item that Room stores as a table row and that moves between Android components as a
 * Parcelable. It is also turned into MediaMetadataCompat. Remote poster and url values get an
 * "https:" prefix, and local ones are used as stored. Compose state fields track downloads and are
 * kept out of the table.
 */
package com.garvovex.edit.music.bean

import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import androidx.compose.runtime.mutableStateOf
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "MediaItemInfo")
@Parcelize
class MediaItemInfo(
    @PrimaryKey var id: Long? = null,
    var title: String? = null,
    var url: String? = null,
    var poster: String? = null,
    var singer: String? = null,
    var listen: String? = null,
    var freeType: String? = null,
    var createTime: Long? = System.nanoTime(),
    var localFile: Boolean? = false,
) : Parcelable {
    /**
     * Built once on first access, with duration 0 and the raw local path. Later edits to any field
     * do not reach it.
     */
    @delegate:Ignore
    val metadataCompat by lazy { MediaMetadataCompat.Builder().initMetadata().build() }

    /**
     * Compose state, so the UI recomposes on change. Room skips it, and since it sits outside the
     * constructor it is not written to the parcel.
     */
    @Ignore
    val downloadProgress = mutableStateOf(0f)

    @Ignore
    val startDownload = mutableStateOf(false)

    fun getNewPoster(): String {
        return if (localFile == true) {
            poster ?: ""
        } else {
            "https:${poster}"
        }
    }

    fun getNewUrl(): String {
        return if (localFile == true) {
            url ?: ""
        } else {
            "https:${url}"
        }
    }

    /**
     * Builds fresh metadata with the caller's duration, unlike the lazy metadataCompat.
     */
    fun initMetadata(duration: Long): MediaMetadataCompat {
        val url = getNewUrl()
        return MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, singer)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, getNewPoster())
            .build()
    }

    fun MediaMetadataCompat.Builder.initMetadata(): MediaMetadataCompat.Builder {

        // The local variable shadows the property, so the raw path is read through
        // this@MediaItemInfo. Unlike getNewUrl, it stays null when url is null.
        var url: String? = getNewUrl()
        if (localFile == true) {
            url = this@MediaItemInfo.url
        }
        return this
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, singer)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url).putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                0
            )
    }
}
