/*
 * Handles a tap on one settings row of MineFragment, choosing the action by the row's MusicTools
 * type string. Most branches start an activity from the fragment's context with intent extras. The
 * three clean branches hand a key and a localized label to the fragment's saveSettingAndToast. The
 * update check, tutorial and share branches raise the fragment's showLoading flag and then launch
 * the fragment's own method in its lifecycleScope. A type that matches no branch does nothing,
 * because the when has no else.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.activity.ReportActivity
import com.garvovex.edit.music.ui.activity.UserInformationActivity
import com.garvovex.edit.music.ui.activity.WebActivity
import kotlinx.coroutines.launch

internal class InitItemAction(
    private val fragment: MineFragment,
    private val tools: MusicTools
) : Function0<Unit> {
    override fun invoke() {
        // Matching is on exact strings, so a type that differs in case or spelling falls through
        // silently.
        when (tools.type) {
            "user_agreement" -> {
                val context: Context = fragment.requireContext()
                val title = fragment.getString(R.string.app_user_agreement)
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                intent.putExtra("title", title)
                context.startActivity(intent)
            }

            "app_clean_ringtone" -> {
                val title = fragment.getString(R.string.clean_by_ringtone)
                // The clean rows differ only in the key passed: "ringtone", "alarm_alert" or
                // "notification_sound". The localized label is passed along with each key.
                fragment.saveSettingAndToast("ringtone", title)
            }

            "app_clean_alarm" -> {
                val title = fragment.getString(R.string.clean_by_alarm)
                fragment.saveSettingAndToast("alarm_alert", title)
            }

            "app_clean_notify" -> {
                val title = fragment.getString(R.string.clean_by_notify)
                fragment.saveSettingAndToast("notification_sound", title)
            }

            "app_check_for_updates" -> {
                // The loading flag is set on the calling thread before the coroutine starts, so
                // the indicator is requested at once. The launched work is tied to the fragment's
                // lifecycle and is cancelled when that lifecycle is destroyed.
                fragment.showLoading.value = true
                fragment.lifecycleScope.launch {
                    fragment.checkUpdate()
                }
            }

            "app_tutorial" -> {
                fragment.showLoading.value = true
                fragment.lifecycleScope.launch {
                    fragment.openXHSWeb()
                }
            }

            "app_sdk_list" -> {
                val context: Context = fragment.requireContext()
                // A null row title falls back to an empty string, so the title extra is always
                // present.
                val title = tools.title ?: ""
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/app_sdk_share_list.html")
                intent.putExtra("title", title)
                context.startActivity(intent)
            }

            "privacy_policy" -> {
                val context: Context = fragment.requireContext()
                val title = tools.title ?: ""
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_privacy.html")
                intent.putExtra("title", title)
                context.startActivity(intent)
            }

            "user_data_list" -> {
                val context: Context = fragment.requireContext()
                // This row and the report row start their screen with an explicit class and no
                // extras.
                val intent = Intent()
                intent.setClass(context, UserInformationActivity::class.java)
                context.startActivity(intent)
            }

            "app_report" -> {
                val context: Context = fragment.requireContext()
                val intent = Intent()
                intent.setClass(context, ReportActivity::class.java)
                context.startActivity(intent)
            }

            "storage_permission" -> {
                // The all-files-access settings screen exists only from API 30 on, so on older
                // versions this row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    // The package URI points the settings screen at this app's own entry.
                    // Launching through the fragment's activityLauncher lets the fragment receive
                    // the result when the user comes back.
                    intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    fragment.activityLauncher.launch(intent)
                }
            }

            "app_share" -> {
                fragment.showLoading.value = true
                fragment.lifecycleScope.launch {
                    fragment.shareApk1()
                }
            }

            "app_report_qq" -> {
                val context: Context = fragment.requireContext()
                // This key is concatenated onto the end of the already percent-encoded URL inside
                // the mqqopensdkapi link.
                val qq = "YOUR_QQ_GROUP_KEY"
                val intent1 = Intent()
                intent1.data =
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qq)
                // startActivity throws when no installed app handles the scheme, and the catch
                // turns that into a short toast instead of a crash.
                try {
                    context.startActivity(intent1)
                } catch (e: Exception) {
                    ToastUtils.showShort("未安装手Q或安装的版本不支持，请先安装软件")
                }
            }
        }
    }
}
