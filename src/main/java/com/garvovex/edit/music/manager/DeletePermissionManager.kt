/*
 * Confirms and performs the deletion of one file at a time, showing its dialogs through Compose
 * state. requestDelete stores the pending file and raises the confirm flag. DeleteDialogs draws
 * that dialog, and confirming it runs performDelete. performDelete first checks all-files access
 * and switches to the settings dialog when access is missing. Otherwise it deletes the file,
 * toasts the outcome, runs the callback and calls reset, which clears every flag and the pending
 * request.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.hasAllFilesAccess
import com.garvovex.edit.music.widget.AgainPermissionDialog
import com.garvovex.edit.music.widget.DialogPPTip

    class DeletePermissionManager {

    /**
     * One queued deletion. requestDelete never sets onDeleteFailed, so a failed delete started
     * through it only shows the error toast.
     */
    data class PendingDelete(
        val path: String,
        val fileName: String,
        val onDeleteSucceed: () -> Unit,
        val onDeleteFailed: (() -> Unit)? = null,
    )

    var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    var launcher: ActivityResultLauncher<*>? = null
    /**
     * Holds at most one request: a second requestDelete replaces the first before it is confirmed.
     */
    private var pendingDelete: PendingDelete? = null
    private var onDeleteAbort: (() -> Unit)? = null

    /**
     * In this class only reset writes this, setting it back to false.
     */
    var isProcessing = false

    /** 删除前的二次确认弹窗 */
    val showConfirmDialog = mutableStateOf(false)

    /** 缺少文件访问权限时，弹窗提示去设置页 */
    val showFailDialog = mutableStateOf(false)

    /**
     * 请求删除操作。会显示确认弹窗，用户确认后尝试删除。
     *
     * @param path 文件的绝对路径
     * @param fileName 显示名称（如文件名）
     * @param onDeleteSucceed 删除成功后的回调
     */
    fun requestDelete(path: String, fileName: String, onDeleteSucceed: () -> Unit) {
        pendingDelete = PendingDelete(path, fileName, onDeleteSucceed)
        showConfirmDialog.value = true
    }

    @Composable
    fun DeleteDialogs() {
        // Without an activity or a fragment context the composable draws nothing, even when a
        // dialog flag is raised.
        val ctx = activity ?: fragment?.context ?: return

        // ── 确认弹窗 ──
        if (showConfirmDialog.value) {
            val pending = pendingDelete
            if (pending != null) {
                val title = ctx.getString(R.string.pp_tip_title)
                // Example: for fileName song.mp3 the body is the title text, then the pp_tip_msg
                // text, a space, song.mp3 and a question mark.
                val msg = title + ctx.getString(R.string.pp_tip_msg) + " " + pending.fileName + "?"
                DialogPPTip(
                    title = title,
                    content = msg,
                    onConfirm = { performDelete() },
                    onDismissRequest = { reset() },
                )
            }
        }

        // ── 权限不足弹窗 ──
        if (showFailDialog.value) {
            // Opening the all-files-access settings also calls reset. The pending file is dropped,
            // so the user must request the deletion again after granting access.
            AgainPermissionDialog(
                title = ctx.getString(R.string.delete_permission_title),
                text = ctx.getString(R.string.delete_permission_message),
                onGoSetting = {
                    ctx.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + ctx.packageName)
                        )
                    )
                    reset()
                },
                onDismissRequest = { reset() },
            )
        }

        // reset 已由弹窗回调处理（onSettings / onDismiss）
    }

    /**
     * Every exit path calls this: dismissing either dialog, leaving for settings, and finishing a
     * delete attempt.
     */
    fun reset() {
        showConfirmDialog.value = false
        showFailDialog.value = false
        pendingDelete = null
        onDeleteAbort = null
        isProcessing = false
    }

    /**
     * Verify permission and delete the pending file.
     * Called internally after the user confirms deletion.
     */
    private fun performDelete() {
        // Does nothing if reset has already cleared the request.
        val pending = pendingDelete ?: return

        // Without all-files access, ask the user to grant it in Settings
        if (!hasAllFilesAccess()) {
            // The pending request is kept while the access dialog is open. It is cleared only when
            // that dialog is dismissed or the user leaves for settings.
            showConfirmDialog.value = false
            showFailDialog.value = true
            return
        }

        val deleted = FileUtils.delete(pending.path)
        if (deleted) {
            ToastUtils.showShort(R.string.inner_delete_sucess)
            // The success callback runs before reset, and reset then clears the request whatever
            // the callback did.
            pending.onDeleteSucceed()
            reset()
        } else {
            ToastUtils.showShort(R.string.delete_error)
            pending.onDeleteFailed?.invoke()
            reset()
        }
    }
}
