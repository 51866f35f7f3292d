/*
 * Deletes the stored rows matching one key from the store's table, on whichever thread runs it;
 * ConfigStore.deleteEntry runs it on the executor and waits. Errors from opening the database or
 * deleting are printed and swallowed, so the caller cannot tell whether anything was removed.
 */
package com.xiaomi.onetrack.storage;

import android.database.sqlite.SQLiteDatabase;

import mimo_1011.strings.decode.StringDecoder;

public class DeleteEntryTask implements Runnable {

    public final ConfigStore configStore;
    public final String key;


    public DeleteEntryTask(ConfigStore configStore, String str) {
        this.configStore = configStore;
        this.key = str;
    }

    @Override
    public void run() {
        SQLiteDatabase sQLiteDatabase;
        Exception exception;
        try {
            sQLiteDatabase = ConfigStore.getDbHelper(configStore).getWritableDatabase();
            try {
                sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), new String[]{key});
            } catch (Exception e) {
                exception = e;
                exception.printStackTrace();
            }
        } catch (Exception e2) {
            exception = e2;
            exception.printStackTrace();
        }
    }
}
