/*
 * Wraps the default MMKV instance in static methods. The runtime type of the value or default
 * picks the typed MMKV getter or setter, so read a key with a default of the same type it was
 * written with. get, put, getValueSync and putValueSync only forward to getValue and putValue;
 * getValueSync takes the key first and the default second.
 */
package com.garvovex.edit.music.utils;

import com.tencent.mmkv.MMKV;

import java.util.Map;

public abstract class PrefsStore {

    public static Map<String, ?> getAll() {
        return MMKV.defaultMMKV().getAll();
    }

    /**
     * obj is the default, and its type selects the read. A null or unsupported default skips MMKV
     * and is returned as is. Example: get(0, "count") after put("count", 3) returns Integer 3.
     */
    public static Object getValue(Object obj, String str) {
        Object obj2;
        // The read happens while holding the PrefsStore.class monitor.
        synchronized (PrefsStore.class) {
            MMKV mmkv = MMKV.defaultMMKV();

            if (obj instanceof String) {
                obj2 = mmkv.getString(str, (String) obj);
            } else if (obj instanceof Integer) {
                obj2 = Integer.valueOf(mmkv.getInt(str, ((Number) obj).intValue()));
            } else if (obj instanceof Boolean) {
                obj2 = Boolean.valueOf(mmkv.getBoolean(str, ((Boolean) obj).booleanValue()));
            } else if (obj instanceof Float) {
                obj2 = Float.valueOf(mmkv.getFloat(str, ((Number) obj).floatValue()));
            } else if (obj instanceof Long) {
                obj2 = Long.valueOf(mmkv.getLong(str, ((Number) obj).longValue()));
            } else {
                obj2 = obj;
            }
        }
        return obj2;
    }

    public static void putValue(String key, Object value) {
        // A null value is ignored rather than removing the key; remove does that.
        if (value != null) {
            MMKV mmkv = MMKV.defaultMMKV();
            if (value instanceof String) {
                mmkv.putString(key, (String) value);
            } else if (value instanceof Integer) {
                mmkv.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                mmkv.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                mmkv.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Long) {
                mmkv.putLong(key, ((Number) value).longValue());
            } else {
                // Any other type is stored as its toString text, so it reads back only with a
                // String default.
                mmkv.putString(key, value.toString());
            }
        }
    }

    public static Object get(Object obj, String str) {
        return getValue(obj, str);
    }

    public static void put(String key, Object value) {
        putValue(key, value);
    }

    public static Object getValueSync(String key, Object defaultValue) {
        return getValue(defaultValue, key);
    }

    public static void putValueSync(String key, Object value) {
        putValue(key, value);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
