package com.garvovex.edit.music.utils;

import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import com.garvovex.edit.music.R;
import com.garvovex.edit.music.bean.MusicTools;

import java.util.ArrayList;

/**
 * Permission checks against the app context.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    // True only when every given permission is granted; an empty list counts as granted
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // All-files access from API 30 on; below that the storage permissions stand for it
    public static boolean hasStorageManagerAccess() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return hasPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Storage permission for deleting files on the device: the same access as above
    public static boolean hasStoragePermission() {
        return hasStorageManagerAccess();
    }

    // A tool works on a file the user picked, so it needs to read audio: READ_MEDIA_AUDIO from
    // API 33 on, the external storage permissions below that
    public static ArrayList<String> getToolPermissions(String type) {
        ArrayList<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            list.add(android.Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return list;
    }

    // Why the tool asks: reading and saving audio files
    public static String permissionMessage(Context context, String type) {
        return context.getString(R.string.tool_permission_message);
    }

    // Opens the all-files-access screen (API 30 on) or the app's details, for the tool's file
    public static void requestStorageAccess(ActivityResultLauncher<Intent> launcher, MusicTools tools) {
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 30
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", Utils.getApp().getPackageName(), null));
        launcher.launch(intent);
    }
}
