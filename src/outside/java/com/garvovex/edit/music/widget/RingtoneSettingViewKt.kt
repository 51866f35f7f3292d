/*
 * Builds the Compose pieces of a bottom dialog for one audio file, plus helpers that make a file
 * the system ringtone, alarm or notification sound. LocalMusicMoreTabView pairs a tab row with a
 * two-page pager. Page 0 shows the edit tools from getEditControl in a five-column grid, and page
 * 1 lists the file actions from getMoreList. A tap passes the file to the caller's callbacks and
 * closes the dialog. ringtoneView is a separate dialog that shares a MutableState flag with its
 * caller. setRingtone writes the default sound through RingtoneManager, using a FileProvider URI
 * on Android 10 and up and a MediaStore row below that, and setToast reports success.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.j_2
import com.bytedance.sdk.component.widget.recycler.a_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseComposeDialog
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.utils.MusicPaths

import java.io.File

import kotlinx.coroutines.launch

/**
 * Lays out the ten tools from getEditControl in a fixed five-column grid, so they fill exactly two
 * rows. A tap hands the tool and a File built from info.path to editInvoke, then dismiss closes
 * the host dialog. The file is not checked for existence here.
 */
@Composable
fun EditControlView(
    info: MusicInfo,
    editInvoke: (tools: MusicTools, file: File) -> Unit,
    dismiss: () -> Unit,
) {
    // getEditControl builds a new list and re-reads every string from resources on each call, so
    // this runs again on each recomposition.
    val editControl = getEditControl()
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        contentPadding = PaddingValues(Dimens.dp_14, Dimens.dp_18),
        verticalArrangement = Arrangement.spacedBy(Dimens.dp_18)
    ) {
        items(editControl) {
            SetToolsItem(item = it) {
                editInvoke(it, File(info.path))
                dismiss()
            }
        }
    }
}

/**
 * Bottom-anchored dialog with rounded top corners that holds two pages: edit tools and file
 * actions. The tab row and the pager share pagerState, so swiping moves the tab selection and a
 * tab click moves the pager. dismiss goes to BaseComposeDialog and to both pages, so every way of
 * closing passes through the same callback.
 */
@Composable
fun LocalMusicMoreTabView(
    info: MusicInfo,
    shareInvoke: (File) -> Unit,
    renameInvoke: (File) -> Unit,
    deleteInvoke: (File) -> Unit,
    editInvoke: (tools: MusicTools, file: File) -> Unit,
    dismiss: () -> Unit,
) {
    val titles = listOf(
        Utils.getApp().getString(R.string.garvovex_paramsAtrEdit),
        Utils.getApp().getString(R.string.garvovex_more)
    )
    // pageCount is read through a lambda. With the two titles it is 2, matching the two branches
    // of the when below.
    val pagerState = rememberPagerState(pageCount = { titles.size })
    // The scope is tied to this composition, so it is cancelled when the dialog leaves the screen,
    // which also stops a page change still running.
    val coroutineScope = rememberCoroutineScope()
    BaseComposeDialog(
        modifier = Modifier.background(ThemeColors.c_2B2B2B,
            RoundedCornerShape(topStart = Dimens.dp_16, topEnd = Dimens.dp_16)),
        gravity = Gravity.BOTTOM,
        dismiss = dismiss
    ) {
        Column {
            Tab(pagerState = pagerState, tabText = titles, dp = Dimens.dp_14) {
                // scrollToPage is a suspend function, so the tab click launches it in the
                // remembered scope. It jumps straight to page it without animating.
                coroutineScope.launch { pagerState.scrollToPage(it) }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(Dimens.dp_20, Dimens.dp_18, Dimens.dp_20, Dimens.dp_30)
            ) {
                // Index 0 shows the edit grid and index 1 the action list. Any other index would
                // draw nothing.
                when (it) {
                    0 -> EditControlView(info = info, editInvoke = editInvoke, dismiss = dismiss)
                    1 -> MusicMoreControlView(
                        info,
                        shareInvoke,
                        renameInvoke,
                        deleteInvoke,
                        dismiss
                    )
                }
            }
        }
    }
}

/**
 * Lists the entries from getMoreList and dispatches by row position, not by each entry's type
 * string. Row 0 shares, row 1 renames and row 2 deletes, so reordering getMoreList changes which
 * callback a row fires. dismiss runs after the when, whichever row is tapped.
 */
@Composable
fun MusicMoreControlView(
    info: MusicInfo,
    shareInvoke: (File) -> Unit,
    renameInvoke: (File) -> Unit,
    deleteInvoke: (File) -> Unit,
    dismiss: () -> Unit,
) {
    val file = File(info.path)
    val list = getMoreList()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        itemsIndexed(list) { index, tools ->
            musicMoreTabItem(
                tools = tools,
                bottomPadding = if (index == list.size - 1) Dimens.dp_28 else Dimens.dp_22,
                indexState = index
            ) {
                when (index) {
                    0 -> shareInvoke(file)
                    1 -> renameInvoke(file)
                    // Delete is forwarded only while the file is still on disk. If it is gone, the
                    // tap just closes the dialog.
                    2 -> if (file.exists()) deleteInvoke(file)
                }
                dismiss()
            }
        }
    }
}

/**
 * Shows one tool as an icon over a centred label. The click compares the displayed title with the
 * garvovex_silktonesSilktones string. On a match while isFastClick() is false, it calls
 * Ad_h.show_interstitial_ad with an empty block and invoke is skipped. For every other tool, and
 * for that tool when isFastClick() is true, invoke receives the item.
 */
@Composable
fun SetToolsItem(
    item: MusicTools,
    invoke: (MusicTools) -> Unit,
) {
    Column(
        modifier = Modifier.clickable {
            // The check compares localized text, so it matches only while the tool's title comes
            // from that same string resource in the current locale.
            if (item.title.toString() == Utils.getApp().getString(R.string.garvovex_silktonesSilktones) && !isFastClick()) {
                Ad_h.show_interstitial_ad {}
            } else {
                invoke(item)
            }
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the tool has no icon, R.mipmap.ic_touch is drawn instead.
        Image(
            painter = painterResource(id = item.icon ?: R.mipmap.ic_touch),
            contentDescription = null,
            modifier = Modifier.size(Dimens.dp_42),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = item.title.toString(),
            color = Color.White,
            fontSize = Dimens.sp_12,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(
                Alignment.CenterHorizontally).padding(top = Dimens.dp_12),
        )
    }
}

/**
 * Row that either starts a download or reports that the file is already present. On click, a
 * missing file is passed to invoke, then Ad_h.show_interstitial_ad is called with a block that
 * sets downloadState to true. An existing file sets downloadState to true at once. The label is
 * worked out during composition from File.exists, which Compose does not observe, so it changes
 * only when the row recomposes for another reason.
 */
@Composable
fun DownloadItem(file: File, invoke: (File) -> Unit, info: MediaItemInfo, downloadState: MutableState<Boolean>) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(Dimens.dp_50)
        .clickable {
            when (file.exists()) {
                false -> {
                    invoke(file)
                    Ad_h.show_interstitial_ad {
                        downloadState.value = true
                    }
                }
                else -> downloadState.value = true
            }
        }, verticalAlignment = Alignment.CenterVertically
    ) {
        // localFile == true treats null as false, so items without the flag fall through to
        // checking the file parameter.
        val string = if (info.localFile == true) {
            //本地添加时需要系统目录下查找
            val name = j_2.j(info.url)
            // For locally added items the label checks a file named from info.url inside
            // MUSIC_PATH, not the file parameter. The click handler above still tests the
            // parameter, so label and click can disagree.
            val localFile = File(MusicPaths.instance.MUSIC_PATH, name)
            when (localFile.exists()) {
                true -> Utils.getApp().getString(R.string.garvovex_alreadysame)
                else -> Utils.getApp().getString(R.string.garvovex_download)
            }
        } else when (file.exists()) {
            true -> {
                Utils.getApp().getString(R.string.garvovex_alreadysame)
            }
            else -> {
                Utils.getApp().getString(R.string.garvovex_download)
            }
        }
        Image(
            painter = painterResource(id = R.mipmap.icon_download),
            contentDescription = null,
            modifier = Modifier.padding(start = Dimens.dp_22, end = Dimens.dp_20).size(Dimens.dp_24),
        )
        Text(
            text = string,
            color = Color.White,
            fontSize = Dimens.sp_14,
            textAlign = TextAlign.Center,
            modifier = Modifier,
        )
    }
}

/**
 * Returns false only when the file exists and the app may already write system settings. A missing
 * file passes garvovex_file_not_exists to a_2.m and returns true. An existing file returns
 * whatever requestWriteSettings gives, which is true when the settings screen had to be opened.
 */
fun ensureWritePermission(file: File): Boolean {
    val app = Utils.getApp()
    return if (!file.exists()) {
        a_2.m(R.string.garvovex_file_not_exists, 0)
        true
    } else requestWriteSettings(app)
}

/**
 * Returns true after launching the system screen where the user grants write-settings access, and
 * false when Settings.System.canWrite already allows it. The launch does not wait for the user's
 * choice, so true only means the permission was missing at the time of the call.
 */
fun requestWriteSettings(application: Application): Boolean {
    if (!Settings.System.canWrite(application)) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
            // The package: URI opens the settings screen on this app's own entry.
            data = Uri.parse("package:" + application.packageName)
            // NEW_TASK is required because the activity is started from the Application context
            // rather than from an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(intent)
        return true
    }
    return false
}

/**
 * Builds the ten edit tools in the order EditControlView's grid shows them. Each type is a string
 * key. title and content are read from resources at call time, so the list follows the current
 * locale. Several entries use one string for both title and content.
 */
fun getEditControl(): ArrayList<MusicTools> = arrayListOf(
    MusicTools(
        //裁剪
        title = Utils.getApp().getString(R.string.garvovex_2_Clipping),
        type = "MAIN",
        icon = R.mipmap.ic_music_cut,
        content = Utils.getApp().getString(R.string.garvovex_2_Clipping),
    ),
    MusicTools(
        //时长截取
        title = Utils.getApp().getString(R.string.garvovex_Durationinterception),
        type = "DURATION_CAPTURE",
        icon = R.mipmap.ic_music_time,
        content = Utils.getApp().getString(R.string.garvovex_Durationinterception),
    ),
    MusicTools(
        //声音变声
        title = Utils.getApp().getString(R.string.garvovex_Musicchange),
        type = "CHANGE_MUSIC",
        icon = R.mipmap.ic_music_sound,
        content = Utils.getApp().getString(R.string.garvovex_Musicchangecontent),
    ),
    MusicTools(
        //消除噪音 
        title = Utils.getApp().getString(R.string.garvovex_ReduceNoise),
        type = "NOISE_REDUCTION_MUSIC",
        icon = R.mipmap.ic_music_eliminate,
        content = Utils.getApp().getString(2132083601),
    ),
    MusicTools(
        //音量调节 
        title = Utils.getApp().getString(R.string.garvovex_VolumeAdjustment),
        type = "VOLUME_MUSIC",
        icon = R.mipmap.ic_touch,
        content = Utils.getApp().getString(R.string.garvovex_VolumeContent),
    ),
    MusicTools(
        //淡入淡出 
        title = Utils.getApp().getString(R.string.garvovex_one_intro),
        type = "FADE_IN_MUSIC",
        icon = R.mipmap.ic_music_fade,
        content = Utils.getApp().getString(2132083636),
    ),
    MusicTools(
        //改变空间
        title = Utils.getApp().getString(R.string.garvovex_effectsDigitalTheater),
        type = "SPACE_RENDER",
        icon = R.mipmap.icon_VR,
        content = Utils.getApp().getString(R.string.garvovex_effectsDigitalTheater)
    ),
    MusicTools(
        //提取人声 
        title = Utils.getApp().getString(R.string.garvovex_ExtractVocals),
        type = "EXTRACT_VOICE_MUSIC",
        icon = R.mipmap.ic_music_voice,
        content = Utils.getApp().getString(R.string.garvovex_ExtractVocals)
    ),
    MusicTools(
        //变速变调
        title = Utils.getApp().getString(R.string.garvovex_speedAndPitch),
        type = "SPEED_AND_PITCH",
        icon = R.mipmap.ic_speed_pitch,
        content = Utils.getApp().getString(R.string.garvovex_speedAndPitch)
    ),
    MusicTools(
        //倒放
        title = Utils.getApp().getString(R.string.garvovex_playBack),
        type = "UPEND",
        icon = R.mipmap.ic_upend,
        content = Utils.getApp().getString(R.string.garvovex_playBack),
    )
)

/**
 * Builds fifteen tools. Eight of their type keys, with the same titles and icons, also appear in
 * getEditControl, while MAIN and EXTRACT_VOICE_MUSIC appear only there. Strings are read from
 * resources on each call, as in getEditControl.
 */
fun getMainTools(): ArrayList<MusicTools> = arrayListOf(
    MusicTools(
        title = Utils.getApp().getString(R.string.garvovex_Durationinterception),
        type = "DURATION_CAPTURE",
        icon = R.mipmap.ic_music_time,
        content = Utils.getApp().getString(R.string.garvovex_Durationinterception),
    ),
    MusicTools(
        //AI配音
        title = Utils.getApp().getString(R.string.garvovex_MusicDMA),
        type = "AI_VOICE",
        icon = R.mipmap.ic_ai_voice,
        content = Utils.getApp().getString(R.string.garvovex_MusicDMAContent),
    ),
    MusicTools(
        //哭腔
        title = Utils.getApp().getString(R.string.garvovex_Singing),
        type = "WHINE",
        icon = R.mipmap.ic_ai_whine,
        content = Utils.getApp().getString(R.string.garvovex_SingingContent),
    ),
    MusicTools(
        //声音变声
        title = Utils.getApp().getString(R.string.garvovex_Musicchange),
        type = "CHANGE_MUSIC",
        icon = R.mipmap.ic_music_sound,
        content = Utils.getApp().getString(R.string.garvovex_Musicchangecontent),
    ),
    MusicTools(
        //消除噪音 
        title = Utils.getApp().getString(R.string.garvovex_ReduceNoise),
        type = "NOISE_REDUCTION_MUSIC",
        icon = R.mipmap.ic_music_eliminate,
        content = Utils.getApp().getString(2132083601),
    ),
    MusicTools(
        //音量调节 
        title = Utils.getApp().getString(R.string.garvovex_VolumeAdjustment),
        type = "VOLUME_MUSIC",
        icon = R.mipmap.ic_touch,
        content = Utils.getApp().getString(R.string.garvovex_VolumeContent),
    ),
    MusicTools(
        //淡入淡出 
        title = Utils.getApp().getString(R.string.garvovex_one_intro),
        type = "FADE_IN_MUSIC",
        icon = R.mipmap.ic_music_fade,
        content = Utils.getApp().getString(2132083636),
    ),
    MusicTools(
        //噪音检测
        title = Utils.getApp().getString(R.string.garvovex_3_Noise_detection),
        type = "NOISE_DETECTION",
        icon = R.mipmap.ic_detection,
        content = Utils.getApp().getString(R.string.garvovex_3_Noise_detection),
    ),
    MusicTools(
        //本地音乐/视频
        title = Utils.getApp().getString(R.string.garvovex_1_local_audio),
        type = "LOCAL_AUDIO",
        icon = R.mipmap.ic_local_music,
        content = Utils.getApp().getString(R.string.garvovex_1_local_audio),
    ),
    MusicTools(
        //音频合并
        title = Utils.getApp().getString(R.string.garvovex_One_Merge),
        type = "MERGE_AUDIO",
        icon = R.mipmap.ic_merge_audio,
        content = Utils.getApp().getString(R.string.garvovex_One_Merge),
    ),
    MusicTools(
        //混音  
        title = Utils.getApp().getString(R.string.garvovex_one_Music_Mix),
        type = "MUSIC_MIX",
        icon = R.mipmap.ic_music_mix,
        content = Utils.getApp().getString(R.string.garvovex_one_Music_Mix),
    ),
    MusicTools(
        //改变空间
        title = Utils.getApp().getString(R.string.garvovex_effectsDigitalTheater),
        type = "SPACE_RENDER",
        icon = R.mipmap.icon_VR,
        content = Utils.getApp().getString(R.string.garvovex_effectsDigitalTheater)
    ),
    MusicTools(
        title = Utils.getApp().getString(R.string.garvovex_RecordBe),
        type = "RECORDING",
        icon = R.mipmap.ic_recording,
        content = Utils.getApp().getString(R.string.garvovex_RecordBe)
    ),
    MusicTools(
        //变速变调
        title = Utils.getApp().getString(R.string.garvovex_speedAndPitch),
        type = "SPEED_AND_PITCH",
        icon = R.mipmap.ic_speed_pitch,
        content = Utils.getApp().getString(R.string.garvovex_speedAndPitch)
    ),
    MusicTools(
        //倒放
        title = Utils.getApp().getString(R.string.garvovex_playBack),
        type = "UPEND",
        icon = R.mipmap.ic_upend,
        content = Utils.getApp().getString(R.string.garvovex_playBack),
    )
)

/**
 * Builds the six file actions for MusicMoreControlView. The second argument is the position
 * written as a string, "0" to "5", but the list view dispatches by index and never reads it. The
 * fourth label is the same garvovex_Ringtone string that setToast uses for type 1, and the fifth
 * is the garvovex_Alarm_Clock string used for type 2.
 */
fun getMoreList(): Array<MusicTools> = arrayOf(
    //分享
    MusicTools(Utils.getApp().getString(R.string.garvovex_Share), "0", R.drawable.ic_share),
    //重命名
    MusicTools(Utils.getApp().getString(R.string.garvovex_Rename), "1", R.mipmap.ic_rename),
    //删除
    MusicTools(Utils.getApp().getString(R.string.garvovex_Delete), "2", R.mipmap.ic_delete),
    //铃声
    MusicTools(Utils.getApp().getString(R.string.garvovex_Ringtone), "3", 2131231218),
    //闹钟
    MusicTools(Utils.getApp().getString(R.string.garvovex_Alarm_Clock), "4", 2131231085),
    //通知
    MusicTools(Utils.getApp().getString(R.string.garvovex_news), "5", R.drawable.ic_details),
)

/**
 * Centred dialog with a title, the DownloadItem row and a delete row, separated by 1 dp dividers.
 * Dismissing from outside sets fileState to false. The same fileState is handed to DownloadItem as
 * downloadState, which sets it to true on click.
 */
@Composable
fun ringtoneView(
    pair: Pair<File, MediaItemInfo>,
    fileState: MutableState<Boolean>,
    deleteInvoke: (File) -> Unit,
    download: (File) -> Unit
) {
    // The pair's first element is the target file. The second holds the item details that
    // DownloadItem uses to choose its label.
    val (file, info) = pair
    Dialog(
        onDismissRequest = { fileState.value = false }
    ) {
        // Background and clip use the same 16 dp shape, so the rows' click ripples stay inside the
        // rounded corners.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .background(
                    ThemeColors.mainColor,
                    shape = RoundedCornerShape(Dimens.dp_16)
                )
                .clip(shape = RoundedCornerShape(Dimens.dp_16))
        ) {
            Text(
                text = Utils.getApp().getString(R.string.garvovex_AddRinging),
                color = Color.White,
                fontSize = Dimens.sp_16,
                fontWeight = FontWeight.W700,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.dp_16,
                        end = Dimens.dp_16,
                        top = Dimens.dp_30,
                        bottom = Dimens.dp_30
                    ),
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_16,
                        end = Dimens.dp_16
                    )
                    .fillMaxWidth()
                    .height(Dimens.dp_1)
                    .background(ThemeColors.c_444444)
            )
            DownloadItem(file, download, info, fileState)
            Box(
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_16,
                        end = Dimens.dp_16
                    )
                    .fillMaxWidth()
                    .height(Dimens.dp_1)
                    .background(ThemeColors.c_CDCDCD)
            )
            Text(
                text = Utils.getApp().getString(R.string.garvovex_Delete),
                color = Color.White,
                fontSize = Dimens.sp_14,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .clickable {
                        // fileState is cleared and the file deleted only inside this block, so
                        // both wait until Ad_h.show_interstitial_ad runs it.
                        Ad_h.show_interstitial_ad {
                            fileState.value = false
                            deleteInvoke(file)
                        }
                    }
            )
        }
    }
}

/**
 * 设置铃声
 */
fun setRingtone(file: File, type: Int) {
    // Android 10 and later take the FileProvider path, while older versions replace the file's
    // MediaStore row first. type 1 selects the ringtone, 2 the alarm and any other value the
    // notification sound, so type 3 and type 5 both set the notification default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the roots
            // configured for the package's .fileprovider authority. The catch below turns that
            // into the failed_to_get toast.
            val uri = FileProvider.getUriForFile(
                Utils.getApp(),
                Utils.getApp().packageName + ".fileprovider",
                file
            )
            if (uri != null) {
                // Writing the default goes through system settings and throws SecurityException
                // without write-settings access, which also lands in the catch.
                // ensureWritePermission is the helper that opens that settings screen.
                RingtoneManager.setActualDefaultRingtoneUri(
                    Utils.getApp(), when (type) {
                        1 -> RingtoneManager.TYPE_RINGTONE
                        2 -> RingtoneManager.TYPE_ALARM
                        else -> RingtoneManager.TYPE_NOTIFICATION
                    }, uri
                )
                // setToast runs only after the default was written, so the success message never
                // follows an exception on this path.
                setToast(type)
            } else Toast.makeText(Utils.getApp(), R.string.garvovex_set_failed, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(Utils.getApp(), R.string.garvovex_failed_to_get, Toast.LENGTH_SHORT).show()
        }
    } else {
        // Below Android 10, the file gets a fresh MediaStore row, and that row's URI becomes the
        // default sound.
        val app = Utils.getApp()
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }
        // One of the four flags is true for each of types 1 to 4. Type 2, for example, stores
        // IS_ALARM true and the other three false. Any other type leaves all four false.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == 1)
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, type == 2)
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == 3)
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, type == 4)
        // getContentUriForPath picks the internal or external audio table from the path. A null
        // result stops here, with set_failed passed to a_2.m.
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        if (uri == null) {
            a_2.m(R.string.garvovex_set_failed, 0)
            return
        }
        var newUrl = ""
        var newUri: Uri? = null
        try {
            // Looks up any existing row whose DATA equals the absolute path and keeps its _ID as a
            // string.
            val query = app.contentResolver.query(
                uri,
                null, MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath), null)
            if (query != null && query.moveToFirst()) {
                val columnIndex = query.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                newUrl = query.getString(columnIndex)
            }
            query?.close()
            Log.d("test", "checkFilePermission")
            // The row for this path is deleted before the insert, so the table ends up with one
            // row for the file carrying the new flags rather than an older row beside it.
            app.contentResolver.delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                arrayOf(file.absolutePath)
            )
            // insert returns the new row's URI or null. An exception from query, delete or insert
            // is only printed, which leaves newUri null so the check below reports set_failed.
            newUri = app.contentResolver.insert(uri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (newUri == null) {
            a_2.m(R.string.garvovex_set_failed, 0)
            return
        }
        val cont = Utils.getApp().contentResolver
        val str = arrayOf(MediaStore.MediaColumns.DATA)
        // The insert above has returned a URI by this point; otherwise set_failed was shown.
        val c = cont.query(newUri!!, str, null, null, null)
        c!!.moveToFirst()
        // Reads back the DATA path stored for the new row. The value is only logged.
        val uriPaht = c.getString(c.getColumnIndex(str[0]))//列取出来的路径
        c.close()
        Log.d("test", "setRingtone uriPaht: $uriPaht")


        // Maps type the same way as the when passed to setActualDefaultRingtoneUri below: 1 is
        // ringtone, 2 is alarm, and anything else is notification.
        val finalType = when (type) {
            1 -> RingtoneManager.TYPE_RINGTONE
            2 -> RingtoneManager.TYPE_ALARM
            else -> RingtoneManager.TYPE_NOTIFICATION
        }

        val currentTone = RingtoneManager.getActualDefaultRingtoneUri(app, finalType)
        // When the system has no current default for this type, the new row is not applied. Only
        // set_failed is passed to a_2.m, even though the insert succeeded.
        if (currentTone == null) {
            a_2.m(R.string.garvovex_set_failed, 0)
        } else {
            val lastPathSegment = currentTone.lastPathSegment
            // The new row is applied as the default for this type.
            val uri1 = newUri
            RingtoneManager.setActualDefaultRingtoneUri(
                app, when (type) {
                    1 -> RingtoneManager.TYPE_RINGTONE
                    2 -> RingtoneManager.TYPE_ALARM
                    else -> RingtoneManager.TYPE_NOTIFICATION
                }, uri1
            )
            setToast(type)
        }
    }
}

/**
 * Posts the string SHOW_INTERSTITIAL_AD on the LiveEventBus channel of the same name, then fills
 * garvovex_The_ringtone with a label chosen by type. Type 1 uses garvovex_Ringtone, 2 uses
 * garvovex_Alarm_Clock, and any other value uses garvovex_news, matching the sound picked in
 * setRingtone. A non-empty message is passed to a_2.r.
 */
private fun setToast(type: Int) {
    // The post comes before the message is built, so observers of that key hear from every call,
    // whatever the message turns out to be.
    LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java).post("SHOW_INTERSTITIAL_AD")
    val msg = when (type) {
        1 -> Utils.getApp().getString(R.string.garvovex_The_ringtone, Utils.getApp().getString(R.string.garvovex_Ringtone))
        2 -> Utils.getApp().getString(R.string.garvovex_The_ringtone, Utils.getApp().getString(R.string.garvovex_Alarm_Clock))
        else -> Utils.getApp().getString(
            R.string.garvovex_The_ringtone,
            Utils.getApp().getString(R.string.garvovex_news)
        )
    }
    if (!TextUtils.isEmpty(msg)) a_2.r(msg, 0)
}
