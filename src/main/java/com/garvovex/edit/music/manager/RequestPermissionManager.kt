/*
 * Gates the start of a music tool behind two checks: first the runtime permissions in permissions,
 * then storage manager access. Three Compose-observed flags each show one DialogPPTip:
 * abilityState for the permission prompt, denialAbilityState for the route to app settings, and
 * externalStorageState for the storage access request. checkStorage reads the current grants and
 * either sets a flag or moves on to startWithStorageCheck, which ends in startAbilityInvoke. item,
 * tools and the launchers must be set before a dialog is confirmed, since several paths
 * dereference them with !!.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.PermissionUtils
import com.garvovex.edit.music.widget.DialogPPTip

class RequestPermissionManager {
    /**
     * Launched with permissions as an array when the ability dialog is confirmed.
     */
    var abilityResult: ActivityResultLauncher<Array<String>>? = null
    /**
     * Launched with the app details settings screen from the denial dialog.
     */
    var externalResult: ActivityResultLauncher<Intent>? = null
    /**
     * Passed to PermissionUtils.requestStorageAccess together with tools when the storage dialog
     * is confirmed.
     */
    var abilityIntentResult: ActivityResultLauncher<Intent>? = null
    var abilityState = mutableStateOf(false)
    var denialAbilityState = mutableStateOf(false)
    var externalStorageState = mutableStateOf(false)
    var permissions = arrayListOf<String>()
    var item: MusicInfo? = null
    var tools: MusicTools? = null

    fun checkStorage(fragment: Fragment) {
        // True when at least one denied permission no longer gets a rationale prompt
        val rationaleDenied = permissions.any { permission ->
            !PermissionUtils.hasPermissions(permission) && !fragment.shouldShowRequestPermissionRationale(permission)
        }
        // With everything granted, the prompt is hidden and the storage check follows; for
        // example, two granted permissions lead to startWithStorageCheck when item and tools are
        // set.
        if (PermissionUtils.hasPermissions(*permissions.toTypedArray())) {
            abilityState.value = false
            runWithItemAndTools { i, t ->
                startWithStorageCheck(i, t)
            }
        } else if (rationaleDenied) {
            denialAbilityState.value = true
        } else {
            // Reached when a permission is denied but the system may still show its rationale; the
            // prompt closes and a failure toast is shown.
            abilityState.value = false
            ToastUtils.showShort(R.string.fail_tips)
        }
    }

    @Composable
    fun CheckExternalStoragePermission() {
        if (externalStorageState.value) {
            DialogPPTip(
                content = PermissionUtils.permissionMessage(Utils.getApp(), tools?.type),
                onConfirm = {
                    val tools = tools!!
                    PermissionUtils.requestStorageAccess(abilityIntentResult!!, tools)
                    externalStorageState.value = false
                },
                onDismissRequest = RequestPermissionManagerDismissExternalStorage(this)
            )
        }
    }

    @Composable
    fun DenialPermissionDialog() {
        if (denialAbilityState.value) {
            DialogPPTip(
                onConfirm = {
                    runWithItemAndTools { _, _ ->
                        externalResult!!.launch(Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            "package:${Utils.getApp().packageName}".toUri()
                        ))
                        // Cleared only inside the action, so if item or tools is null the dialog
                        // stays open after the toast.
                        denialAbilityState.value = false
                    }
                },
                onDismissRequest = {
                    denialAbilityState.value = false
                }
            )
        }
    }

    @Composable
    fun ShowAbilityDialog() {
        if (abilityState.value) {
            DialogPPTip(
                content = PermissionUtils.permissionMessage(Utils.getApp(), tools?.type),
                onConfirm = {
                    abilityResult?.launch(permissions.toTypedArray())
                    abilityState.value = false
                },
                onDismissRequest = RequestPermissionManagerAbilityDismiss(this)
            )
        }

    }

    /**
     * The action run after both checks pass; the host sets it before any tool starts (until then
     * it does nothing).
     */
    var startAbilityInvoke: (MusicInfo, MusicTools) -> Unit = RequestPermissionManagerStartAbilityInvoke

    fun startWithStorageCheck(item: MusicInfo, tools: MusicTools) {
        // Runtime permissions are not enough on their own; without storage manager access the
        // storage dialog is shown instead and the tool does not start.
        if (PermissionUtils.hasStorageManagerAccess()) {
            startAbilityInvoke.invoke(item, tools)
        } else {
            externalStorageState.value = true
        }
    }

    fun runWithItemAndTools(action: (MusicInfo, MusicTools) -> Unit) {
        // Shared guard: a null item or tools shows the failure toast and skips the action.
        if (item == null || tools == null) {
            ToastUtils.showShort(R.string.fail_tips)
            return
        }
        action.invoke(item!!, tools!!)
    }
}
