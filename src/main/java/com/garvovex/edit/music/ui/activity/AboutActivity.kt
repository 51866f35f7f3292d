package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.AppConfig
import date.DateProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Both screen-building hooks come from BaseActivity, which decides when InitViews and initContent
 * are called.
 */
class AboutActivity : BaseActivity() {

    companion object {
        // Extras the callers pass: whether to show a loading icon, the page title and an H5 URL
        const val SHOW_LOADING_ICON = "show_loading_icon"
        const val PAGE_TITLE = "page_title"
        const val LOAD_H5_URL = "load_h5_url"
    }

    /**
     * Compose state that holds the footer text. It starts empty, so the footer shows nothing until
     * initContent sets it.
     */
    var copyright = mutableStateOf("")

    /**
     * Stacks the rows from the top down. Each row fills the width, is 45dp tall and places its
     * label 14dp in from the start edge. The last Box takes all the remaining height, which keeps
     * the footer at the bottom of the screen.
     */
    @Composable
    override fun InitViews() {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(AppColors.c_181818)
        ) {
            // The confirm action is hidden. The navigation click finishes this activity, so the
            // user returns to the screen that started it.
            setTitleBar(getString(R.string.about), confirmVisible = false, navigationClick = {
                finish()
            })
            // Opens a bundled asset HTML page in WebActivity. The extras use the literal keys
            // "url" and "title", so WebActivity has to read those same keys.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val title = getString(R.string.user_agreement)
                        val intent = Intent(this@AboutActivity, WebActivity::class.java)
                        intent.putExtra("url", "file:///android_asset/user_agreement.html")
                        intent.putExtra("title", title)
                        startActivity(intent)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.user_agreement),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }
            // Resolves its strings through the application context from Utils.getApp() instead of
            // the activity. Both give the same resource values, but any activity-level
            // configuration override does not apply here.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val title = Utils.getApp().getString(R.string.privacy_policy)
                        val intent = Intent(this@AboutActivity, WebActivity::class.java)
                        intent.putExtra("url", "file:///android_asset/user_privacy.html")
                        intent.putExtra("title", title)
                        startActivity(intent)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = Utils.getApp().getString(R.string.privacy_policy),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            // Starts UserInformationActivity with no extras.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val intent = Intent()
                        intent.setClass(this@AboutActivity, UserInformationActivity::class.java)
                        startActivity(intent)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.personal_information_collection),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            // Follows the same asset-page pattern as the rows above. This row's page is the SDK
            // sharing list, titled with the matching string resource.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val title = Utils.getApp().getString(R.string.collect_personal_information_list)
                        val intent = Intent(this@AboutActivity, WebActivity::class.java)
                        intent.putExtra("url", "file:///android_asset/app_sdk_share_list.html")
                        intent.putExtra("title", title)
                        startActivity(intent)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.collect_personal_information_list),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            // Clearing runs synchronously on the main thread inside the click handler. The success
            // toast is shown after both delete calls, whatever they did.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val app = Utils.getApp()
                        MusicFileUtils.deleteRecursively(app.cacheDir)
                        // Compares against the literal "mounted" state string. The external cache
                        // is touched only when external storage reports that state. The internal
                        // cache is always cleared.
                        if ("mounted" == Environment.getExternalStorageState()) {
                            MusicFileUtils.deleteRecursively(app.externalCacheDir)
                        }
                        ToastUtils.showShort(R.string.delete_success)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.clean_cache),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }


            // Starts ReportActivity with no extras for feedback.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val intent = Intent()
                        intent.setClass(this@AboutActivity, ReportActivity::class.java)
                        startActivity(intent)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.feedback_submission),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        // Share the installed APK through the app's FileProvider
                        val packageCodePath = applicationContext.packageCodePath
                        // packageCodePath is the path to this app's installed APK. getUriForFile
                        // throws IllegalArgumentException unless a provider with the authority
                        // packageName + ".fileprovider" is declared with a path that covers this
                        // file.
                        val file = File(packageCodePath)
                        val uriForFile = FileProvider.getUriForFile(
                            this@AboutActivity,
                            packageName + ".fileprovider",
                            file
                        )
                        // The MIME type and EXTRA_STREAM tell the receiving app it is getting a
                        // package archive via a content URI.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "application/vnd.android.package-archive"
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                        // Without this read grant, the chosen target app could not open the
                        // content URI. The chooser lets the user pick the target each time.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(intent, getString(R.string.share_software)))
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.share_software),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            // The intent carries only a data URI with a custom scheme and no action. Android
            // resolves it to whichever installed app registers that scheme.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(AppDimens.dp_45)
                    .clickable {
                        val intent = Intent()
                        intent.data = Uri.parse(
                            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +
                                "YOUR_QQ_GROUP_KEY"
                        )
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // scheme. The catch turns that into a toast instead of a crash.
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtils.showShort("\u672a\u5b89\u88c5\u624bQ\u6216\u5b89\u88c5\u7684\u7248\u672c\u4e0d\u652f\u6301\uff0c\u8bf7\u5148\u5b89\u88c5\u8f6f\u4ef6")
                        }
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = getString(R.string.join_the_group),
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_16,
                    color = Color.White,
                    modifier = Modifier.padding(start = AppDimens.dp_14)
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The version label is a fixed literal and is not read from the package info.
                Text(
                    text = "V2.1.0",
                    textAlign = TextAlign.Center,
                    fontSize = AppDimens.sp_12,
                    color = Color.White,
                    modifier = Modifier.padding(bottom = AppDimens.dp_60)
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = Color.White,
                                textDecoration = TextDecoration.Underline,
                                fontSize = AppDimens.sp_12,
                            )
                        ) {
                            append(copyright.value)
                        }
                    },
                    modifier = Modifier.padding(bottom = AppDimens.dp_20)
                        .clickable {
                            val url = AppConfig.BEIAN_URL
                            val title = getString(R.string.beian_number)
                            val intent = Intent(this@AboutActivity, WebActivity::class.java)
                            intent.putExtra("url", url)
                            intent.putExtra("title", title)
                            startActivity(intent)
                        },
                    textAlign = TextAlign.Center,
                )
            }
        }
    }


    override fun initContent() {
        // Takes the year from DateProvider.currentDate(). If that call throws any Exception, it
        // falls back to the system clock through Date(). Both paths format with the "yyyy"
        // pattern.
        val year = try {
            SimpleDateFormat("yyyy").format(DateProvider.currentDate())// 获取年份
        } catch (e: Exception) {
            SimpleDateFormat("yyyy").format(Date())
        }

        val replace = "Copyright  2019-" + year +
            " Example Studio. All Rights Reserved \n \u7696ICP\u59070000000000\u53f7-4A"
        copyright.value = replace
    }
}
