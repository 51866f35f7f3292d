/*
 * Handles both launcher results for a CommonPermissionManager. It ignores the raw result and
 * re-checks the manager's current permissions instead. Mode 0 follows a permission request, and
 * any other mode follows a return from system settings. Both paths hide the dialogs and call
 * onGranted once every permission is held.
 */
package com.garvovex.edit.music.manager

import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.utils.AudioUtils

    class PermissionResultCallback<T>(
        private val owner: CommonPermissionManager,
        private val mode: Int,
    ) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                val permissions = owner.permissions

                when {
                    AudioUtils.hasPermissions(*permissions.toTypedArray()) -> {
                        // Granted
                        owner.showHintDialog.value = false
                        owner.showSettingsDialog.value = false
                        owner.onGranted()
                    }

                    // If any denied permission has no rationale to show, it is treated as
                    // permanently denied, so the settings dialog opens.
                    permissions.any { !AudioUtils.hasPermissions(it) && !owner.shouldShowRationale(it) } -> {
                        // Permanently denied
                        owner.showSettingsDialog.value = true
                    }

                    else -> {
                        // Soft denied
                        owner.showHintDialog.value = false
                        // Invoking onDenied yields Unit, which is not null, so the toast appears
                        // only when onDenied is null.
                        owner.onDenied?.invoke() ?: ToastUtils.showLong(String.format(owner.deniedMessage))
                    }
                }
            }
            else -> {
                val permissions = owner.permissions

                if (AudioUtils.hasPermissions(*permissions.toTypedArray())) {
                    owner.showSettingsDialog.value = false
                    owner.showHintDialog.value = false
                    owner.onGranted()
                } else {
                    // After settings, a denial leaves the settings dialog flag raised.
                    owner.onDenied?.invoke() ?: ToastUtils.showLong(String.format(owner.deniedMessage))
                }
            }
        }
    }
}
