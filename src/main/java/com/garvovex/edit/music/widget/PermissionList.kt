package com.garvovex.edit.music.widget

import android.Manifest.permission
import android.os.Build

/**
 * The permissions the main screen asks for when it opens.
 */
object PermissionList {
    // API 33 and later ask for the media reads; older versions for both external storage permissions
    @JvmStatic
    fun getPerm(): ArrayList<String> = if (Build.VERSION.SDK_INT >= 33) {
        arrayListOf(permission.READ_MEDIA_AUDIO, permission.READ_MEDIA_VIDEO)
    } else {
        arrayListOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
    }
}
