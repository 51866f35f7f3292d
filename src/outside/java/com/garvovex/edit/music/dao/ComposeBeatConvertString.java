/*
 * Lets Room store a List<ComposeMusicInfo> column as a JSON string and read it back. Gson is set
 * up to handle only fields marked @Expose, so unannotated fields are left out of the JSON and keep
 * their defaults when read.
 */
package com.garvovex.edit.music.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garvovex.edit.music.bean.ComposeMusicInfo;

import java.util.List;

/**
 * [Room Type Converter: ComposeMusicInfo List <-> JSON By GSON]
 * [Room类型转换：ComposeMusicInfo列表与JSON互转（GSON）]
 */
@StabilityInferred(parameters = 0)
public final class ComposeBeatConvertString{

  @TypeConverter
  public final String convertToDatabaseValue(List<ComposeMusicInfo> list) {
    String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(list);
    return json;
  }

  @TypeConverter
  public final List<ComposeMusicInfo> convertToEntityProperty(String string) {
    // A new Gson instance is built on every call, and a null string gives a null list.
    List<ComposeMusicInfo> model = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(string, new TypeToken<List<? extends ComposeMusicInfo>>() {}.getType());
    return model;
  }
}
