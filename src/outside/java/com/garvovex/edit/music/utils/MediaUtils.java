/*
 * Registers finished audio with the device's media store. buildMediaValues prepares the column
 * values for a new audio entry. The two save methods hand their arguments, together with the IO
 * dispatcher, to kotlin.reflect.x_2.y. scanFile and notifyMediaScan ask the system media scanner
 * to pick up paths and report back through ScanCompletedCallback.
 */
package com.garvovex.edit.music.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import callbacks.BooleanCallback;
import callbacks.ComposableAction;

public final class MediaUtils {

    public static final MediaUtils INSTANCE = new MediaUtils();

    public static ContentValues buildMediaValues(String name, File audioFile, String duration, String artist, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("title", name);
        // From API 29 the entry is placed by relative path under the public Music directory
        // instead of by an absolute "_data" path.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", Environment.DIRECTORY_MUSIC);
        } else {
            values.put("_data", audioFile.getPath());
        }
        // A null or empty artist leaves the column out rather than storing an empty value.
        if (!TextUtils.isEmpty(artist)) {
            values.put("artist", artist);
        }
        // Size is read from disk at call time, and File.length gives 0 for a file that does not
        // exist.
        values.put("_size", audioFile.length());
        // duration is stored exactly as the caller formatted it.
        values.put("duration", duration);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        return values;
    }

    public static void saveMusicFile(String str, File file, String str2, String str3, ComposableAction result) {
        kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(str, file, str2, str3, result, null), 3);
    }

    public static void saveMusicToFile(String str, File file, String str2, String str3, BooleanCallback callback) {

        kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicToFile$1(str, file, str2, str3, callback, null), 3);
    }

    // Bit 1 of the mask selects the default music directory, bit 2 the default result callback.
    public static void scanFile(MediaUtils mediaUtils, String[] path, int i) {
        if ((i & 1) != 0) {
            // When bit 1 is set, the caller's array is ignored and the music directory is scanned
            // instead, created first if needed.
            path = new String[]{PathConfig.INSTANCE.getMusicDirPath().getAbsolutePath()};
        }
        MediaUtils$scanFile$1 result = (i & 2) != 0 ? MediaUtils$scanFile$1.INSTANCE : null;
        mediaUtils.getClass();
        // A null mime type array lets the scanner infer types from file extensions. When bit 2 is
        // clear, the listener is built with a null callback.
        MediaScannerConnection.scanFile(Utils.getApp(), path, null, new ScanCompletedCallback(result));
    }

    public final void notifyMediaScan(Context context, File file) {
        try {
            // Sends the legacy scan broadcast for the file's Uri and then also scans the file
            // directly. Mask 2 keeps this path and uses the default completion callback. Any
            // exception in either step is swallowed.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);

            String[] path = new String[1];

            String path2 = file.getPath();
            path[0] = path2;
            scanFile(this, path, 2);

        } catch (Exception unused) {
        }
    }
}
