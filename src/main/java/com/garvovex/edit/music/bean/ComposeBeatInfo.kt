/*
 * Room entity and Parcelable for a composed beat, whose note list is stored through
 * ComposeBeatConvertString alongside file name and draft reference.
 */
package com.garvovex.edit.music.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.garvovex.edit.music.dao.ComposeBeatConvertString
import kotlinx.android.parcel.Parcelize

/**
 * createTime and updateTime both default to construction time; beats built in the same millisecond
 * get the same key.
 */
@Entity(tableName = "ComposeBeatInfo")
@TypeConverters(ComposeBeatConvertString::class)
@Parcelize
class ComposeBeatInfo(
    @PrimaryKey
    var createTime: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis(),
    var list: MutableList<ComposeMusicInfo>? = null,
    var fileName: String? = null,
    var draftId: String? = null,
    var draftDuration: Long = 0,
) : Parcelable
