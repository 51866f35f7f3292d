// Stand-in for MMKV (served, but its storage is Android-only native code): the same calls over SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for MMKV (com.tencent:mmkv), whose storage lives in Android-only native libraries. It
 * keeps the same calls over one SharedPreferences file and writes each value at once.
 */
public class MMKV implements SharedPreferences {
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        defaultInstance = new MMKV(context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE));
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return defaultInstance;
    }

    public void putString(String key, String value) { prefs.edit().putString(key, value).commit(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).commit(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); }
    public void putFloat(String key, float value) { prefs.edit().putFloat(key, value).commit(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).commit(); }
    public void removeValueForKey(String key) { prefs.edit().remove(key).commit(); }

    /**
     * Returns the stored map, unlike MMKV, which throws UnsupportedOperationException here.
     */
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    /**
     * Gives a preferences editor that writes only on apply or commit, unlike MMKV, which returns
     * itself and writes each put at once.
     */
    @Override public Editor edit() { return prefs.edit(); }
    /**
     * Listeners register here, unlike MMKV, which throws UnsupportedOperationException.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }
}
