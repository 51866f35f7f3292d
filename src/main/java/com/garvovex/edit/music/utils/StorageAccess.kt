package com.garvovex.edit.music.utils

import android.os.Build
import android.os.Environment

/**
 * Whether the app holds all-files access. Before API 30 there is no such permission, so it counts as held.
 */
fun hasAllFilesAccess(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
