/*
 * Keeps a per-key in-memory cache of configuration entries backed by a SQLite table, and fills
 * missing or stale keys with a background load that the calling thread waits on for up to five
 * seconds. Reads go through getEntry or findArrayItem, which reload a key when it is absent from
 * the cache or its refresh flag is true. Writes go through saveEntriesAsync; persistEntries
 * upserts the entries in one transaction and then flags each written key so the next read reloads
 * it. Typed getters pick one object from a JSON array in the entry by a matching field and read a
 * single field from it, returning the caller's default when anything is missing or a read throws.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.util.Logger;

import errortext.ErrorText;
import keytext.KeyText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import mimo_1011.strings.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigStore {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Fallback used by readPercent when the field is absent from the object.
     */
    private static final int DEFAULT_VALUE = 100;

    private DbHelper dbHelper;
    /**
     * Key to last loaded entry; a concurrent map because loadEntry writes it on the caller's
     * thread while reads can happen from any thread.
     */
    private ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * Set to true by persistEntries after a key is written and back to false when loadEntry caches
     * a fresh copy; a key with no flag counts as fresh.
     */
    private ConcurrentHashMap<String, Boolean> refreshFlags = new ConcurrentHashMap<>();

    // Used by InstanceHolder to create the shared instance.
    public ConfigStore(SaveEntriesTask unused) {
        this();
    }

    /**
     * Builds the database helper from the application context held by AppContext, so that context
     * must already be set when the shared instance is first requested.
     */
    private ConfigStore() {
        Context context = com.xiaomi.onetrack.app.AppContext.get();
        dbHelper = new DbHelper(context);
    }

    /**
     * Static accessor that gives DeleteEntryTask the helper without widening the field's
     * visibility.
     */
    public static DbHelper getDbHelper(ConfigStore configStore) {
        return configStore.dbHelper;
    }

    /**
     * Static bridge into the private persistEntries for callers outside the class.
     */
    public static void runPersistEntries(ConfigStore configStore, ArrayList arrayList) {
        configStore.persistEntries(arrayList);
    }

    public static ConfigStore getShared() {
        return InstanceHolder.getInstance();
    }

    /**
     * Hands the list to a SaveEntriesTask on the executor and returns without waiting, so a read
     * made right after may still see the old cached value.
     */
    public void saveEntriesAsync(ArrayList<CacheEntry> arrayList) {
        TaskExecutor.execute(new SaveEntriesTask(this, arrayList));
    }

    /**
     * Returns 0 when the key is empty, no entry loads, or the entry has no JSON; optInt also
     * yields 0 when the field is missing or not numeric.
     */
    public int getJsonInt(String str) {
        int i = 0;
        CacheEntry entry = getEntry(str);
        if (!(entry == null || entry.json == null)) {
            i = entry.json.optInt(StringDecoder.decode(new byte[]{}, ""));
        }
        return i;
    }

    public String getJsonString(String str) {
        String str2 = "";
        CacheEntry entry = getEntry(str);
        return (entry == null || entry.json == null) ? str2 : entry.json.optString(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Blocks until the delete task has run, with no timeout, unlike loadEntry; any failure is only
     * printed.
     */
    public void deleteEntry(String str) {
        FutureTask futureTask = new FutureTask(new DeleteEntryTask(this, str), null);
        TaskExecutor.execute(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first element of a fixed-name array in the entry's JSON whose identifying field
     * equals str2. Null comes back for empty arguments, a missing entry or array, no match, or any
     * exception; an element that is not an object makes getJSONObject throw, which ends the scan.
     */
    private JSONObject findArrayItem(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            try {
                // Same reload rule as getEntry: load when the key is uncached or flagged stale
                // after a write.
                if (cache.get(str) == null || (refreshFlags.containsKey(str) && ((Boolean) refreshFlags.get(str)).booleanValue())) {
                    loadEntry(str);
                }
                CacheEntry cacheEntry = (CacheEntry) cache.get(str);
                if (!(cacheEntry == null || cacheEntry.json == null)) {
                    JSONArray optJSONArray = cacheEntry.json.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    if (optJSONArray != null) {
                        // Linear scan; when several elements share the same identifier, the
                        // earliest one wins.
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject jSONObject = optJSONArray.getJSONObject(i);
                            if (TextUtils.equals(str2, jSONObject.optString(StringDecoder.decode(new byte[]{}, "")))) {
                                if (Logger.debugEnabled) {
                                    Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + jSONObject.toString());
                                }
                                return jSONObject;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                Log.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            }
        }
        return null;
    }

    /**
     * Returns the entry's value as stored, which can be null if the entry has no value; "" only
     * when no entry exists.
     */
    public String getPlainValue(String str) {
        CacheEntry entry = getEntry(str);
        return entry != null ? entry.value : "";
    }

    /**
     * Logs the key, reloads it when absent or stale, then returns whatever the cache holds. A
     * failed or timed-out reload therefore falls back to the previously cached copy, or null if
     * there never was one.
     */
    public CacheEntry getEntry(String str) {
        StringBuilder builder = new StringBuilder();
        Logger.d(TAG, KeyText.compose(new byte[]{}, "", builder, str));
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            if (cache.get(str) == null || (refreshFlags.containsKey(str) && ((Boolean) refreshFlags.get(str)).booleanValue())) {
                loadEntry(str);
            }
        } catch (Exception e) {
            Logger.e(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        return (CacheEntry) cache.get(str);
    }

    /**
     * Runs LoadEntryTask on the executor and waits at most 5 seconds. Only a non-null result
     * replaces the cached entry and clears the stale flag; on timeout, error or null, the old
     * entry and flag stay, so the next read tries again.
     */
    public void loadEntry(String str) {
        FutureTask futureTask = new FutureTask(new LoadEntryTask(this, str));
        TaskExecutor.execute(futureTask);
        try {
            CacheEntry cacheEntry = (CacheEntry) futureTask.get(5, TimeUnit.SECONDS);
            if (cacheEntry != null) {
                cache.put(str, cacheEntry);
                refreshFlags.put(str, Boolean.valueOf(false));
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
        }
    }

    /**
     * Upserts each entry inside one transaction. Key and timestamp are always written, while the
     * JSON and value columns are set only when non-null, so an update leaves an existing column
     * untouched when that field is null.
     */
    private void persistEntries(ArrayList<CacheEntry> arrayList) {
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = this.dbHelper.getWritableDatabase();
            sQLiteDatabase.beginTransaction();
            String d = StringDecoder.decode(new byte[]{}, "");
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                long insert;
                CacheEntry cacheEntry = (CacheEntry) it.next();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, ""), cacheEntry.key);
                contentValues.put(StringDecoder.decode(new byte[]{}, ""), Long.valueOf(cacheEntry.timestamp));
                if (cacheEntry.json != null) {
                    contentValues.put(StringDecoder.decode(new byte[]{}, ""), cacheEntry.json.toString());
                }
                if (cacheEntry.value != null) {
                    contentValues.put(StringDecoder.decode(new byte[]{}, ""), cacheEntry.value);
                }
                // Counts rows matching the key with the shared selection d: zero inserts a new
                // row, otherwise the existing rows are updated in place.
                if (DatabaseUtils.queryNumEntries(sQLiteDatabase, StringDecoder.decode(new byte[]{}, ""), d, new String[]{cacheEntry.key}) <= 0) {
                    insert = sQLiteDatabase.insert(StringDecoder.decode(new byte[]{}, ""), null, contentValues);
                    Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + insert);
                } else {
                    insert = (long) sQLiteDatabase.update(StringDecoder.decode(new byte[]{}, ""), contentValues, d, new String[]{cacheEntry.key});
                    Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + insert);
                }
                // Marks the cached copy as stale so the next read reloads it.
                this.refreshFlags.put(cacheEntry.key, Boolean.valueOf(true));
            }
            // Reached only if every entry was written; any exception skips it, so endTransaction
            // rolls back the whole batch, although flags already set for earlier keys stay true
            // and only cause an extra reload.
            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        } finally {
            if (sQLiteDatabase != null) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception e2) {
                    Logger.e(TAG, StringDecoder.decode(new byte[]{}, "") + e2);
                }
            }
        }
    }

    /**
     * getBoolean throws when the field is missing or not a boolean; that is caught and the default
     * returned, the same as when no item matches.
     */
    public boolean getBooleanConfig(String str, String str2, String str3, boolean z) {
        try {
            JSONObject findArrayItem = findArrayItem(str, str2);
            if (findArrayItem != null) {
                return findArrayItem.getBoolean(str3);
            }
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            return z;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            return z;
        }
    }

    /**
     * Same lookup as getBooleanConfig, read through getInt; any failure returns the default i.
     */
    public int getIntConfig(String str, String str2, String str3, int i) {
        try {
            JSONObject findArrayItem = findArrayItem(str, str2);
            if (findArrayItem != null) {
                return findArrayItem.getInt(str3);
            }
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            return i;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            return i;
        }
    }

    public static int parsePercent(JSONObject jSONObject) {
        return readPercent(jSONObject);
    }

    /**
     * Clamps a fixed integer field to 0..100: missing gives 100, 40 gives 40, 250 gives 100, and
     * -5 also gives 100 because a negative value skips the assignment. A null object throws, is
     * caught, and gives 100.
     */
    private static int readPercent(JSONObject jSONObject) {
        int optInt;
        int i = 100;
        try {
            optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, ""), DEFAULT_VALUE);
            if (optInt >= 0) {
                if (optInt > i) {
                    optInt = i;
                }
                i = optInt;
            }
        } catch (Exception e) {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        return i;
    }

    /**
     * Empty key gives 100. The entry is loaded only when uncached, then getIntConfig is asked with
     * default -1: a matching item with field 30 returns 30, while -1 (no item, no field, or a
     * stored -1) returns the entry's number instead. If no entry can be loaded, 100 is returned.
     */
    public long getLongValue(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return 100;
        }
        try {
            if (cache.get(str) == null) {
                loadEntry(str);
            }
            if (cache.get(str) != null) {
                int intConfig = getIntConfig(str, str2, StringDecoder.decode(new byte[]{}, ""), -1);
                CacheEntry cacheEntry = intConfig == -1 ? (CacheEntry) cache.get(str) : null;
                if (cacheEntry != null) {
                    Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + cacheEntry.number);
                    return cacheEntry.number;
                }
                Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + ((long) intConfig));
                return (long) intConfig;
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
        }
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        return 100;
    }

    /**
     * Same lookup as getBooleanConfig, read through getDouble with default d.
     */
    public double getDoubleConfig(String str, String str2, String str3, double d) {
        try {
            JSONObject findArrayItem = findArrayItem(str, str2);
            if (findArrayItem != null) {
                return findArrayItem.getDouble(str3);
            }
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            return d;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            return d;
        }
    }

    /**
     * Same lookup as getBooleanConfig, read through getLong with default j.
     */
    public long getLongConfig(String str, String str2, String str3, long j) {
        try {
            JSONObject findArrayItem = findArrayItem(str, str2);
            if (findArrayItem != null) {
                return findArrayItem.getLong(str3);
            }
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            return j;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            return j;
        }
    }

    /**
     * Same lookup as getBooleanConfig, read through getString with default str4.
     */
    public String getStringConfig(String str, String str2, String str3, String str4) {
        try {
            JSONObject findArrayItem = findArrayItem(str, str2);
            if (findArrayItem != null) {
                return findArrayItem.getString(str3);
            }
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            return str4;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
            return str4;
        }
    }

    /**
     * False when there is no entry, no JSON, or no such key; optBoolean also gives false for
     * values it cannot read as a boolean.
     */
    public boolean getFlag(String str, String str2) {
        try {
            CacheEntry entry = getEntry(str);
            if (!(entry == null || entry.json == null || !entry.json.has(str2))) {
                return entry.json.optBoolean(str2);
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            Logger.e(TAG, ErrorText.compose(new byte[]{}, "", builder, e));
        }
        return false;
    }

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so every caller
     * of getShared gets the same ConfigStore.
     */
    public static class InstanceHolder {
        private static final ConfigStore INSTANCE = new ConfigStore(null);

        private InstanceHolder() {}

        public static ConfigStore getInstance() {
            return INSTANCE;
        }
    }
}
