package com.garvovex.edit.music.utils;

import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import android.content.pm.PackageManager;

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
}
