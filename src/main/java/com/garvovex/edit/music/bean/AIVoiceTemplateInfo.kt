/*
 * Room entity and Parcelable for a saved voice template: language, style, volume, speed, name and
 * type, all nullable.
 */
package com.garvovex.edit.music.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * createTime is the primary key, so two templates with the same createTime share one row.
 */
@Entity(tableName = "AIVoiceTemplateInfo")
@Parcelize
open class AIVoiceTemplateInfo(
    @PrimaryKey
    var createTime: Long? = null,
    var language: String? = null,
    var style: String? = null,
    var volume: Float? = null,
    var speed: Float? = null,
    var name: String? = null,//名称
    var type: Int? = null,
) : Parcelable
