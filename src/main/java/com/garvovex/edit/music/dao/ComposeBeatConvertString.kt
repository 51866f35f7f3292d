/*
 * Lets Room keep a list of ComposeMusicInfo in one text column, written as JSON by one converter
 * and read back by the other.
 */
package com.garvovex.edit.music.dao

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvovex.edit.music.bean.ComposeMusicInfo

class ComposeBeatConvertString {
    @TypeConverter
    fun convertToDatabaseValue(entityProperty: List<ComposeMusicInfo>?): String? {
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        return gson.toJson(entityProperty)
    }

    @TypeConverter
    fun convertToEntityProperty(databaseValue: String?): List<ComposeMusicInfo>? {
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        // The anonymous TypeToken keeps the element type, so items come back as ComposeMusicInfo.
        // Like the writer, it reads only @Expose fields.
        return gson.fromJson<List<ComposeMusicInfo>?>(
            databaseValue,
            object : TypeToken<List<ComposeMusicInfo>?>() {}.getType()
        )
    }

}
