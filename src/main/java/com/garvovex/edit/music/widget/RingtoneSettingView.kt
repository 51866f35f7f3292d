/*
 * Builds the Compose sheets and dialogs behind a music item's actions, and holds the tool lists
 * and the ringtone helpers they use. LocalMusicMoreTabView opens a bottom dialog whose two pager
 * pages show EditControlView, a grid built from getEditControl, and MusicMoreControlView, a list
 * built from getMoreList. Most rows dismiss the sheet and hand the item to a caller-supplied
 * callback. The three ringtone rows instead go through checkRingtoneFile, then setRingtone, which
 * ends in setToast. Both ringtoneView overloads show download and delete actions for an online
 * item, and the caller owns the state whose reset closes them.
 */
package com.garvovex.edit.music.widget

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseComposeDialog
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.theme.C_2B2B2B
import com.garvovex.edit.music.ui.theme.C_B3B3B3
import com.garvovex.edit.music.ui.theme.Dp_12
import com.garvovex.edit.music.ui.theme.Dp_14
import com.garvovex.edit.music.ui.theme.Dp_16
import com.garvovex.edit.music.ui.theme.Dp_18
import com.garvovex.edit.music.ui.theme.Dp_20
import com.garvovex.edit.music.ui.theme.Dp_22
import com.garvovex.edit.music.ui.theme.Dp_24
import com.garvovex.edit.music.ui.theme.Dp_32
import com.garvovex.edit.music.ui.theme.Dp_40
import com.garvovex.edit.music.ui.theme.Dp_42
import com.garvovex.edit.music.ui.theme.Dp_50
import com.garvovex.edit.music.ui.theme.Sp_12
import com.garvovex.edit.music.ui.theme.Sp_14
import com.garvovex.edit.music.ui.theme.Sp_16
import com.garvovex.edit.music.utils.PathConfig
import toast.ToastUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * 编辑工具
 */
@Composable
fun EditControlView(
    info: MusicInfo,
    editInvoke: (MusicTools, MusicInfo) -> Unit,
    dismiss: () -> Unit
) {
    // Ten entries shown in five fixed columns, so the grid has two rows.
    val item = getEditControl()
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = Modifier,
        contentPadding = PaddingValues(horizontal = Dp_14, vertical = Dp_18),
        verticalArrangement = Arrangement.spacedBy(Dp_18)
    ) {
        // The item's `it` is the grid index. The lambda passed to SetToolsItem declares its own
        // `it`, the MusicTools handed to invoke, which shadows the index inside that lambda.
        items(count = item.size) {
            // The sheet is dismissed before editInvoke runs. The edit callback receives the tool
            // together with the unchanged info this view was given.
            SetToolsItem(item[it]) {
                dismiss.invoke()
                editInvoke.invoke(it, info)
            }
        }
    }
}

/**
 * 本地音乐tab
 */
@Composable
fun LocalMusicMoreTabView(
    info: MusicInfo,
    shareInvoke: (MusicInfo) -> Unit,
    renameInvoke: (File) -> Unit,
    deleteInvoke: (File) -> Unit,
    editInvoke: (MusicTools, MusicInfo) -> Unit,
    dismiss: () -> Unit
) {
    val tabTitles = listOf(
        Utils.getApp().getString(R.string.string_edit),
        Utils.getApp().getString(R.string.string_more)
    )
    // Page count is derived from the two titles, so adding a title here also needs a matching
    // branch in the pager below.
    val pageState = rememberPagerState(initialPage = 0, pageCount = PagerTabCount(tabTitles))
    val scope = rememberCoroutineScope()
    // The top corners are rounded 16dp and the bottom corners are square, which suits the dialog's
    // bottom gravity.
    BaseComposeDialog(
        Modifier.background(
            C_2B2B2B,
            RoundedCornerShape(
                Dp_16,
                Dp_16,
                0.dp,
                0.dp
            )
        ),
        Gravity.BOTTOM,
        LocalMusicMoreTabDismiss(dismiss)
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dp_16),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // A title is drawn white only while its index equals pageState.currentPage, so the
                // highlight follows swipes as well as taps. The tap handler is built from the
                // coroutine scope, the pager state and the index.
                tabTitles.forEachIndexed { index, title ->
                    Text(
                        text = title,
                        modifier = Modifier.clickable(onClick = LocalMusicMoreTabScroll(scope, pageState, index)),
                        color = if (pageState.currentPage == index) Color.White else C_B3B3B3,
                        fontSize = Sp_16
                    )
                }
            }
            // Any page other than 0 shows the "more" list. With two titles, that is only page 1.
            HorizontalPager(state = pageState) { page ->
                if (page == 0) {
                    EditControlView(info, editInvoke, dismiss)
                } else {
                    MusicMoreControlView(info, shareInvoke, renameInvoke, deleteInvoke, dismiss)
                }
            }
        }
    }
}

/**
 * 更多操作
 */
@Composable
fun MusicMoreControlView(
    info: MusicInfo,
    shareInvoke: (MusicInfo) -> Unit,
    renameInvoke: (File) -> Unit,
    deleteInvoke: (File) -> Unit,
    dismiss: () -> Unit
) {
    // The File is built from info.path. The rename, delete and ringtone actions all work on this
    // same path.
    val file = File(info.path)
    val tools = getMoreList()
    LazyColumn(Modifier.fillMaxWidth()) {
        item {
            // A header item shows the filename above the actions. The list itself is indexed from
            // 0 by the items block below.
            AppText(info.filename, Modifier, C_B3B3B3, Sp_16, TextAlign.Center, true, 1)
            AppSpace(Modifier, Dp_20)
        }
        items(count = tools.size) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp_50)
                    .clickable {
                        // Behaviour is chosen by row position, not by the MusicTools key.
                        // getMoreList must therefore keep share, rename, delete, notification,
                        // alarm and ringtone in that order.
                        when (it) {
                            0 -> {
                                //分享
                                shareInvoke.invoke(info)
                                // Each of the first three actions calls its callback first and
                                // then closes the sheet. The ringtone branch below does not call
                                // dismiss.
                                dismiss.invoke()
                            }

                            1 -> {
                                //重命名
                                renameInvoke.invoke(file)
                                dismiss.invoke()
                            }

                            2 -> {
                                //删除
                                deleteInvoke.invoke(file)
                                dismiss.invoke()
                            }

                            3, 4, 5 -> {
                                // This value becomes setRingtone's eventKey: index 3 gives 3,
                                // index 4 gives 2 and index 5 gives 1. setRingtone reads 1 as
                                // TYPE_RINGTONE, 2 as TYPE_ALARM and 3 as TYPE_NOTIFICATION.
                                val ringtoneType = when (it) {
                                    // Worked example: tapping row 4 (set_ring) gives 2, which
                                    // setRingtone maps to TYPE_ALARM, and setToast labels it with
                                    // set_ring.
                                    3 -> {
                                        //通知
                                        3
                                    }

                                    4 -> {
                                        //闹钟
                                        2
                                    }

                                    else -> {
                                        //来电
                                        1
                                    }
                                }
                                // checkRingtoneFile returns true when the file is missing or when
                                // it has just opened the write-settings screen. Either way this
                                // tap ends without setting anything, and the user has to tap again
                                // after granting the permission.
                                if (checkRingtoneFile(file)) return@clickable
                                setRingtone(file, ringtoneType)
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon size depends on the row: share and rename icons are 40dp, delete is 32dp,
                // and the three ringtone icons are 20dp.
                val w = when (it) {
                    0, 1 -> {
                        Dp_40
                    }

                    2 -> {
                        Dp_32
                    }

                    else -> {
                        Dp_20
                    }
                }
                // A null icon falls back to resource id 0.
                Image(
                    painter = painterResource(id = tools[it].icon ?: 0), contentDescription = null,
                    Modifier
                        .padding(start = Dp_22, end = Dp_20)
                        .size(w)
                )
                AppText(text = tools[it].title, color = Color.White, size = Sp_14)
            }
        }
    }
}

/**
 * 编辑工具
 */
@Composable
fun SetToolsItem(item: MusicTools, invoke: (MusicTools) -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = SetToolsItemClick(invoke, item)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tool without an icon is drawn with sound_icon_5, the same image the volume tool uses.
        val mIcon = painterResource(id = item.icon ?: R.mipmap.sound_icon_5)
        Image(
            painter = mIcon,
            contentDescription = null,
            modifier = Modifier.size(Dp_42),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = item.title.toString(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = Dp_12),
            color = Color.White,
            fontSize = Sp_12,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the download row of an online item's dialog. On tap it either reports "already
 * downloaded" or calls invoke. The Boolean passed is true for items flagged localFile and false
 * otherwise. The label text is worked out with the same checks as the tap, so the text and the tap
 * outcome agree.
 */
@Composable
internal fun DownloadItem(
    file: File,
    invoke: ((Boolean) -> Unit)?,
    info: MediaItemInfo,
    fileState: MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dp_50)
            .clickable {
                // While fileState.value is true, taps on this row are ignored.
                if (fileState.value) {
                    return@clickable
                }
                // localFile is compared with true, so a null flag follows the same path as false.
                if (info.localFile == true) {
                    // For localFile items, the download check does not use the passed-in file. It
                    // looks for the url's file name inside the app's music directory.
                    val fileName = FileUtils.getFileName(info.url)
                    val file1 = File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName)
                    if (file1.exists()) {
                        Toast
                            .makeText(Utils.getApp(), R.string.already_downloaded, Toast.LENGTH_SHORT)
                            .show()
                        return@clickable
                    }
                    // invoke is nullable. When it is null, a tap on a row that has not been
                    // downloaded does nothing.
                    invoke?.invoke(true)
                    return@clickable
                }
                // For other items, the passed-in file alone decides whether the download has
                // already happened.
                if (file.exists()) {
                    Toast
                        .makeText(Utils.getApp(), R.string.already_downloaded, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    invoke?.invoke(false)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is recomputed on each recomposition. It therefore changes to
        // already_downloaded only once something triggers a recomposition after the file appears.
        val text = if (info.localFile == true) {
            val fileName = FileUtils.getFileName(info.url)
            val file1 = File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName)
            if (file1.exists()) {
                Utils.getApp().getString(R.string.already_downloaded)
            } else Utils.getApp().getString(R.string.download)
        } else if (file.exists()) {
            Utils.getApp().getString(R.string.already_downloaded)
        } else Utils.getApp().getString(R.string.download)
        Image(
            painter = painterResource(id = R.mipmap.music_control_icon18),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dp_22, end = Dp_20)
                .size(Dp_24)
        )
        Text(
            text = text,
            color = Color.White,
            fontSize = Sp_14,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Returns true when the caller must stop. A missing file shows set_audio_no. Otherwise the result
 * comes from requestWriteSettings, so false means the file exists and the app may write system
 * settings.
 */
fun checkRingtoneFile(file: File): Boolean {
    val app = Utils.getApp()
    if (!file.exists()) {
        ToastUtils.show(R.string.set_audio_no, Toast.LENGTH_SHORT)
        return true
    }
    return requestWriteSettings(app)
}

/**
 * Returns true when WRITE_SETTINGS is not granted and the system screen to grant it has been
 * launched. Returns false when the permission is already held.
 */
fun requestWriteSettings(application: Application): Boolean {
    if (!Settings.System.canWrite(application)) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package: URI opens the permission page for this app specifically, not the general
        // list of apps.
        intent.data = Uri.parse("package:${application.packageName}")
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
        return true
    }
    return false
}

//编辑工具
fun getEditControl(): ArrayList<MusicTools> {
    // A new list is built on each call, and labels are resolved from resources at that moment.
    // Each entry carries a label, a string key, an icon and a fourth string, which is either a
    // hint resource or the label repeated.
    return arrayListOf(
        MusicTools(
            Utils.getApp().getString(R.string.clip),
            "MAIN",
            R.mipmap.cutoff_icon,
            Utils.getApp().getString(R.string.clip)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.duration_capture),
            "DURATION_CAPTURE",
            R.mipmap.duration_capture_icon,
            Utils.getApp().getString(R.string.duration_capture)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.change_music),
            "CHANGE_MUSIC",
            R.mipmap.sounds_icon5,
            Utils.getApp().getString(R.string.change_music_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.noise_reduction),
            "NOISE_REDUCTION_MUSIC",
            R.mipmap.noise_reduction_icon1,
            Utils.getApp().getString(R.string.noise_reduction_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.volume_text),
            "VOLUME_MUSIC",
            R.mipmap.sound_icon_5,
            Utils.getApp().getString(R.string.volume_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.change_in_out),
            "FADE_IN_MUSIC",
            R.mipmap.fade_in_and_out_icon,
            Utils.getApp().getString(R.string.change_in_out_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.noise),
            "SPACE_RENDER",
            R.mipmap.duration_capture_icon3,
            Utils.getApp().getString(R.string.noise)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.ext_audio),
            "EXTRACT_VOICE_MUSIC",
            R.mipmap.ext_audio_16,
            Utils.getApp().getString(R.string.ext_audio)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.speed_pitch_text),
            "SPEED_AND_PITCH",
            R.mipmap.music_speed_icon2,
            Utils.getApp().getString(R.string.speed_pitch_text)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.upend),
            "UPEND",
            R.mipmap.upend_icon2,
            Utils.getApp().getString(R.string.upend)
        )
    )
}

//editTools 类型
fun getMainTools(): ArrayList<MusicTools> {
    // Fifteen tools in the same four-part form as getEditControl. Some keys here, such as
    // AI_VOICE, WHINE and RECORDING, do not appear in the edit grid, and MAIN and
    // EXTRACT_VOICE_MUSIC appear only there.
    return arrayListOf(
        MusicTools(
            Utils.getApp().getString(R.string.duration_capture),
            "DURATION_CAPTURE",
            R.mipmap.duration_capture_icon,
            Utils.getApp().getString(R.string.duration_capture)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.ai_voice_text),
            "AI_VOICE",
            R.mipmap.ai_change,
            Utils.getApp().getString(R.string.ai_voice_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.whine),
            "WHINE",
            R.mipmap.whine_icon,
            Utils.getApp().getString(R.string.whine_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.change_music),
            "CHANGE_MUSIC",
            R.mipmap.sounds_icon5,
            Utils.getApp().getString(R.string.change_music_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.noise_reduction),
            "NOISE_REDUCTION_MUSIC",
            R.mipmap.noise_reduction_icon1,
            Utils.getApp().getString(R.string.noise_reduction_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.volume_text),
            "VOLUME_MUSIC",
            R.mipmap.sound_icon_5,
            Utils.getApp().getString(R.string.volume_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.change_in_out),
            "FADE_IN_MUSIC",
            R.mipmap.fade_in_and_out_icon,
            Utils.getApp().getString(R.string.change_in_out_hint)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.noise_detection),
            "NOISE_DETECTION",
            R.mipmap.noise_detection_icon2,
            Utils.getApp().getString(R.string.noise_detection)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.local_audio),
            "LOCAL_AUDIO",
            R.mipmap.music_icon2,
            Utils.getApp().getString(R.string.local_audio)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.merge_audio_text),
            "MERGE_AUDIO",
            R.mipmap.merge_audio_icon,
            Utils.getApp().getString(R.string.merge_audio_text)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.music_mix_text),
            "MUSIC_MIX",
            R.mipmap.music_mix_icon,
            Utils.getApp().getString(R.string.music_mix_text)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.noise),
            "SPACE_RENDER",
            R.mipmap.duration_capture_icon3,
            Utils.getApp().getString(R.string.noise)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.recording_text),
            "RECORDING",
            R.mipmap.recording_icon,
            Utils.getApp().getString(R.string.recording_text)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.speed_pitch_text),
            "SPEED_AND_PITCH",
            R.mipmap.music_speed_icon2,
            Utils.getApp().getString(R.string.speed_pitch_text)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.upend),
            "UPEND",
            R.mipmap.upend_icon2,
            Utils.getApp().getString(R.string.upend)
        )
    )
}

/**
 * Six actions whose keys "0" to "5" match their array positions. MusicMoreControlView dispatches
 * on the position, so reordering this array changes what each row does.
 */
fun getMoreList(): Array<MusicTools> {
    return arrayOf(
        MusicTools(
            Utils.getApp().getString(R.string.string_share),
            "0",
            R.mipmap.share_icon6
        ), MusicTools(
            Utils.getApp().getString(R.string.rename_text),
            "1",
            R.mipmap.music_control_icon9
        ), MusicTools(
            Utils.getApp().getString(R.string.delete_text),
            "2",
            R.mipmap.del_11
        ), MusicTools(
            Utils.getApp().getString(R.string.set_notify), "3", R.mipmap.tz_26
        ), MusicTools(
            Utils.getApp().getString(R.string.set_ring), "4", R.mipmap.music_control_icon5
        ), MusicTools(
            Utils.getApp().getString(R.string.set_phone), "5", R.mipmap.bindphone_2
        )
    )
}

/**
 * Download-and-delete dialog for an online item whose state is a Boolean. Dismissing the dialog
 * sets fileState to false. The download row receives the same fileState, and while it is true that
 * row ignores taps.
 */
@Composable
fun ringtoneView(
    pair: Pair<File, MediaItemInfo>,
    fileState: MutableState<Boolean>,
    deleteInvoke: (File) -> Unit,
    download: (Boolean) -> Unit
) {
    val file = pair.first
    val info = pair.second
    Dialog(onDismissRequest = {
        fileState.value = false
    }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(C_2B2B2B, RoundedCornerShape(Dp_16))
        ) {
            // download is passed as DownloadItem's invoke. It receives true for localFile items
            // and false for the rest.
            DownloadItem(file, download, info, fileState)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp_50)
                    .clickable {
                        // Delete only forwards the file. It leaves fileState unchanged, so closing
                        // the dialog is up to the caller.
                        deleteInvoke.invoke(file)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.del_11),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Dp_22, end = Dp_20)
                        .size(Dp_24)
                )
                Text(
                    text = Utils.getApp().getString(R.string.delete_text),
                    color = Color.White,
                    fontSize = Sp_14,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The ringtone sheet of the online list: download, set as ringtone, notification or alarm, delete
 * and cancel. Dismissing it clears fileState.
 */
@Composable
@JvmName("ringtoneSheet")
fun ringtoneView(
    pair: Pair<File, MediaItemInfo>,
    fileState: MutableState<Pair<File, MediaItemInfo>?>,
    deleteInvoke: (MediaItemInfo) -> Unit,
    download: (MediaItemInfo) -> Unit
) {
    val (file, item) = pair
    Dialog(onDismissRequest = RingtoneViewClearStateLambda2(fileState)) {
        // RingtoneViewContent is called with the state and callbacks, and its returned value is
        // invoked at once with () inside the Dialog content.
        RingtoneViewContent(item, file, download, fileState, deleteInvoke)()
    }
}

/**
 * 设置铃声
 */
fun setRingtone(file: File, eventKey: Int) {
    // Android 10 (API 29, Q) and later take the FileProvider branch. Older versions register the
    // file as a MediaStore audio row first and set that row's URI.
    val androidVersion = Build.VERSION.SDK_INT
    val mContext = Utils.getApp()
    // Worked example: eventKey 1 gives TYPE_RINGTONE, 2 gives TYPE_ALARM, and 3 or any other value
    // gives TYPE_NOTIFICATION.
    val ringtoneType = when (eventKey) {
        1 -> {
            RingtoneManager.TYPE_RINGTONE
        }

        2 -> {
            RingtoneManager.TYPE_ALARM
        }

        else -> {
            RingtoneManager.TYPE_NOTIFICATION
        }
    }

    if (androidVersion >= Build.VERSION_CODES.Q) {
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws when
            // the file is outside the provider's configured paths, and the catch below turns that
            // into set_audio_error.
            val contentUri = FileProvider.getUriForFile(
                mContext,
                mContext.packageName + ".fileprovider", file
            )
            if (contentUri == null) {
                Toast.makeText(Utils.getApp(), R.string.set_audio_failed, Toast.LENGTH_SHORT)
                    .show()
            } else {
                // setToast runs only after this call returns. A failure here skips the success
                // toast and shows set_audio_error instead.
                RingtoneManager.setActualDefaultRingtoneUri(
                    Utils.getApp(),
                    ringtoneType,
                    contentUri
                )
                setToast(eventKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(Utils.getApp(), R.string.set_audio_error, Toast.LENGTH_SHORT).show()
        }
    } else {
        val mContext = Utils.getApp()
        // The row describes the file by title, MIME type and absolute path, so MediaStore can
        // point at the existing file.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        if (androidVersion >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }

        // For eventKey 1, 2 or 3 exactly one of the first three flags is true. For example,
        // eventKey 3 sets IS_NOTIFICATION and leaves ringtone, alarm and music false.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, eventKey == 1)
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, eventKey == 2)
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, eventKey == 3)
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, eventKey == 4)
        // MediaStore picks the audio table that matches the file's path. A null result ends the
        // attempt with set_audio_failed.
        val contentUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        if (contentUri == null) {
            ToastUtils.show(R.string.set_audio_failed, Toast.LENGTH_SHORT)
        } else {
            var str = ""
            var uri1: Uri? = null
            try {
                //先清除旧储存用作拼凑粗来的10进制文件名，否则找不到
                val query = mContext.contentResolver
                    .query(
                        contentUri,
                        null,
                        MediaStore.MediaColumns.DATA + "=?",
                        arrayOf(file.absolutePath),
                        null
                    )
                // When a row already exists for this path, its _ID is read into str.
                if (query != null) {
                    if (query.moveToFirst()) {
                        str =
                            query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    }
                    query.close()
                }
                Log.d("test", "checkFilePermission")
                // Any row with the same path is deleted before the insert, so the new row's flags
                // take effect without leaving a second row for the file.
                mContext.contentResolver
                    .delete(
                        contentUri,
                        MediaStore.MediaColumns.DATA + "=?",
                        arrayOf(file.absolutePath)
                    )
                // Exceptions in this block are caught and only printed, so uri1 can still be null
                // after it; then set_audio_failed is shown and nothing is written.
                uri1 = mContext.contentResolver.insert(contentUri, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Without an inserted row there is no URI to set as the default, so the method stops
            // here.
            if (uri1 == null) {
                ToastUtils.show(R.string.set_audio_failed, Toast.LENGTH_SHORT)
                return
            }
            val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)

            // Reads back the DATA path the new row was stored under. That value is only logged.
            val cursor = Utils.getApp().contentResolver.query(uri1, filePathColumn, null, null, null)
            cursor!!.moveToFirst()

            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            var uriPaht = cursor.getString(columnIndex)

            cursor.close()
            Log.d("test", "setRingtone uriPaht: $uriPaht")
            // Setting goes ahead only when the current default for this type is not null. If
            // nothing is set at present, set_audio_failed is shown and the inserted row is left as
            // it is.
            val currentSetUri = RingtoneManager.getActualDefaultRingtoneUri(mContext, ringtoneType)
            if (currentSetUri == null) {
                ToastUtils.show(R.string.set_audio_failed, Toast.LENGTH_SHORT)
            } else {

                // The newly inserted row becomes the default for this type.
                RingtoneManager.setActualDefaultRingtoneUri(mContext, ringtoneType, uri1)
                setToast(eventKey)
            }
        }
    }
}

/**
 * The SHOW_INTERSTITIAL_AD event is posted on LiveEventBus before the toast text is built. The
 * toast label comes from key, as setRingtone reads it: 1 gives set_phone (ringtone), 2 gives
 * set_ring (alarm), and anything else gives set_notify.
 */
private fun setToast(key: Int) {
    // The event is posted on every call, before the message is built and whether or not the toast
    // is shown.
    LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java)
        .post("SHOW_INTERSTITIAL_AD")
    val value = when (key) {
        1 -> Utils.getApp()
            .getString(R.string.set_audio_success, Utils.getApp().getString(R.string.set_phone))

        2 -> Utils.getApp()
            .getString(R.string.set_audio_success, Utils.getApp().getString(R.string.set_ring))

        else -> Utils.getApp()
            .getString(R.string.set_audio_success, Utils.getApp().getString(R.string.set_notify))
    }
    // The toast is skipped if the formatted set_audio_success string comes out empty.
    if (!TextUtils.isEmpty(value)) {
        ToastUtils.show(value, Toast.LENGTH_SHORT)
    }
}
