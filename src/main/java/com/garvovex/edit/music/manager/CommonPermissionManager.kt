/*
 * Runs a runtime-permission request for one screen and exposes its two dialogs as Compose state. A
 * register overload stores how to request permissions and how to check rationale. It also
 * registers two ActivityResult launchers whose results go to PermissionResultCallback, which reads
 * this object's permissions, callbacks and dialog flags. start records each request and either
 * calls the grant callback at once or raises the hint flag. PermissionDialogs draws whichever
 * dialog is flagged. Without a register call, settingsLauncher stays null and the settings button
 * does nothing.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.widget.AgainPermissionDialog

    /**
 * 通用权限请求管理器
 * 每个使用方创建自己的实例（而非单例）。
 */
class CommonPermissionManager {

    /**
     * Only the register overloads assign this. It wraps the platform request with request code 0
     * and stays null until one of them runs.
     */
    var requestAction: ((Array<String>) -> Unit)? = null
        private set

    // 通过 ActivityResult API 注册，与 Fragment/Activity 生命周期绑定。
    internal var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Opens the app-details settings screen. Its result goes to PermissionResultCallback in mode
     * 1, which re-checks the permissions when the user returns.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    internal var permissions: List<String> = emptyList()
    private var rationale: String = ""
    internal var deniedMessage: String = ""
    internal var onGranted: () -> Unit = CommonPermissionManagerOnGranted1
    /**
     * Every start call clears this, so a denial falls back to a long toast of deniedMessage unless
     * it is set again afterwards.
     */
    internal var onDenied: (() -> Unit)? = null

    val showHintDialog = mutableStateOf(false)
    val showSettingsDialog = mutableStateOf(false)

    /**
     * Until a register overload replaces it, this answers false for every permission. The result
     * callback then treats any denied permission as permanently denied and opens the settings
     * dialog.
     */
    internal var shouldShowRationale: (String) -> Boolean = { false }

    /**
     * Start the permission request flow.
     * If all [perms] are already granted, [onGrant] is called immediately.
     * If any are denied, a hint dialog is shown.
     */
    fun start(
        perms: List<String>,
        rationaleMsg: String,
        deniedMsg: String,
        onGrant: () -> Unit,
    ) {
        permissions = perms
        rationale = rationaleMsg
        deniedMessage = deniedMsg
        onGranted = onGrant
        onDenied = null

        // Example: with two permissions, one granted and one not, this check fails and only the
        // hint flag is raised; onGrant waits for a later result callback.
        if (AudioUtils.hasPermissions(*perms.toTypedArray())) {
            // Both flags are cleared so that a dialog left from an earlier request does not stay
            // on screen after an immediate grant.
            showHintDialog.value = false
            showSettingsDialog.value = false
            onGrant()
        } else {
            showHintDialog.value = true
        }
    }

    @Composable
    fun PermissionDialogs() {
        // ── Hint dialog: first denial — try again ──
        if (showHintDialog.value) {
            // The rationale text passed to start is the dialog body.
            AudioUtils.showRequestPermissionDialog(
                content = rationale,
                onConfirm = CommonPermissionManagerPermissionDialogs1(this),
                onDismiss = CommonPermissionManagerPermissionDialogs2(this),
            )
        }

        // ── Settings dialog: permanently denied — go to system settings ──
        if (showSettingsDialog.value) {
            // The settings screen opens through settingsLauncher so that returning from it
            // triggers the mode 1 result. Dismissing only clears the flag and calls no denial
            // callback.
            AgainPermissionDialog(
                onGoSetting = {
                    settingsLauncher?.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null)),
                    )
                },
                onDismissRequest = { showSettingsDialog.value = false },
            )
        }
    }

    // ── 注册方法 ───────────────────────

    /**
     * 注册 Fragment 生命周期的权限请求器。
     */
    fun register(fragment: Fragment) {
        requestAction = { perms -> fragment.requestPermissions(perms, 0) }
        shouldShowRationale = CommonPermissionManagerRegister4(fragment)
        // The ActivityResult API requires launchers to be registered before the fragment reaches
        // STARTED, so this call belongs in early setup such as onCreate.
        registerLaunchers(fragment)
    }

    /**
     * 注册通用权限请求器，由 register(fragment) / register(activity) 调用。
     */
    private fun registerLaunchers(caller: ActivityResultCaller) {
        // 权限请求启动器
        permissionLauncher = caller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this@CommonPermissionManager, 0)
        )
        // 系统设置返回
        settingsLauncher = caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback(this@CommonPermissionManager, 1)
        )
    }

    /**
     * 注册 Activity 生命周期的权限请求器。
     */
    fun register(activity: FragmentActivity) {
        requestAction = { perms -> ActivityCompat.requestPermissions(activity, perms, 0) }
        shouldShowRationale = CommonPermissionManagerRegister2(activity)
        // Works like the fragment overload, with the same registration timing, but requests go
        // through ActivityCompat on the activity.
        registerLaunchers(activity)
    }
}
