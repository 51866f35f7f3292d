package com.garvovex.edit.music.manager

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.PermissionUtils
import com.garvovex.edit.music.widget.AppDialog

class RequestPermissionManager {
    var abilityResult: ActivityResultLauncher<Array<String>>? = null
    var externalResult: ActivityResultLauncher<Intent>? = null
    var abilityIntentResult: ActivityResultLauncher<Intent>? = null
    var abilityState = mutableStateOf(false)
    var denialAbilityState = mutableStateOf(false)
    var externalStorageState = mutableStateOf(false)
    private val permissions = arrayListOf<String>()
    var item: MusicInfo? = null
    var tools: MusicTools? = null

    fun checkStorage(fragment: Fragment) {
        // True when at least one permission no longer gets a rationale prompt
        val rationaleDenied = permissions.any { permission ->
            !fragment.shouldShowRequestPermissionRationale(permission)
        }
        if (PermissionUtils.arePermissionsGranted(*permissions.toTypedArray())) {
            abilityState.value = false
            runWithItemAndTools { i, t ->
                startWithStorageCheck(i, t)
            }
        } else if (rationaleDenied) {
            denialAbilityState.value = true
        } else {
            abilityState.value = false
            u0_2.b(R.string.fail_tips)
        }
    }

    @Composable
    fun CheckExternalStoragePermission() {
        if (externalStorageState.value) {
            // abilityIntentResult and tools must be set before confirm is tapped, or the !!
            // throws.
            AppDialog(
                msg = PermissionUtils.permissionMessage(Utils.getApp(), tools?.type),
                confirm = {
                    val tools = tools!!
                    PermissionUtils.requestStorageAccess(abilityIntentResult!!, tools)
                    externalStorageState.value = false
                },
                cancel = {
                    externalStorageState.value = false
                }
            )
        }
    }

    @Composable
    fun DenialPermissionDialog() {
        if (denialAbilityState.value) {
            AppDialog(
                confirm = {
                    runWithItemAndTools { _, _ ->
                        externalResult!!.launch(Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            "package:${Utils.getApp().packageName}".toUri()
                        ))
                        // The dialog closes only when item and tools are both set; otherwise it
                        // stays open.
                        denialAbilityState.value = false
                    }
                },
                cancel = {
                    denialAbilityState.value = false
                }
            )
        }
    }

    @Composable
    fun ShowAbilityDialog() {
        if (abilityState.value) {
            PermissionUtils.AbilityDialog(
                PermissionUtils.permissionMessage(Utils.getApp(), tools?.type),
                confirm = {
                    abilityResult?.launch(permissions.toTypedArray())
                    abilityState.value = false
                },
                cancel = {
                    abilityState.value = false
                }
            )
        }

    }

    /**
     * This is a var so the action run after both checks pass can be replaced. By default it calls
     * t.start(i).
     */
    var startAbilityInvoke: (MusicInfo, MusicTools) -> Unit = { i, t ->
        t.start(i)
    }

    /**
     * The runtime permissions are checked first, in checkStorage. Storage access is a separate,
     * second step that has its own dialog.
     */
    fun startWithStorageCheck(item: MusicInfo, tools: MusicTools) {
        if (PermissionUtils.isStorageAccessGranted()) {
            startAbilityInvoke.invoke(item, tools)
        } else {
            externalStorageState.value = true
        }
    }

    /**
     * The action runs only when item and tools are both non-null.
     */
    fun runWithItemAndTools(action: (MusicInfo, MusicTools) -> Unit) {
        if (item == null || tools == null) {
            u0_2.b(R.string.fail_tips)
            return
        }
        action.invoke(item!!, tools!!)
    }
}
