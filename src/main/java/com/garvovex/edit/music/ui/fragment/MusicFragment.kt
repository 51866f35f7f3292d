/*
 * Shows a paged, network-backed music list and handles taps, overflow actions and download
 * requests for its items. InitViews builds a paging flow from the repository keyed by id and
 * defaultId, then getMusicList either draws an offline placeholder or collects that flow into
 * LazyPagingItems, which it keeps in data. Download requests arrive on the START_DOWNLOAD_MUSIC
 * bus channel registered in onInitFastData. downLoad checks permissions and shows a video ad, then
 * either copies a local file or starts an HTTP download. It can mark the matching list row only
 * after a connected composition has filled data.
 */
package com.garvovex.edit.music.ui.fragment

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.repository.memory.page.getPosts
import com.garvovex.edit.music.repository.model.SubRedditViewModel
import com.garvovex.edit.music.ui.theme.c_181818
import com.garvovex.edit.music.ui.theme.c_9D9B9B
import com.garvovex.edit.music.ui.theme.dp_122
import com.garvovex.edit.music.ui.theme.dp_194
import com.garvovex.edit.music.ui.theme.dp_42
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.PermissionUtils
import com.garvovex.edit.music.widget.MusicList
import com.garvovex.edit.music.widget.PermissionList.getPerm
import download.httpDownload
import toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import java.io.File

class MusicFragment : LocalComponentFragment() {
    /**
     * Scoped to the activity, so setting requestPermission here is seen by whatever observes the
     * activity's MainViewModel.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * The music API the in-memory, page-keyed list reads (see getPosts).
     */
    private val model: SubRedditViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SubRedditViewModel() as T
            }
        }
    }
    /**
     * id and defaultId key the repository query; a null value reaches getPosts as an empty string.
     */
    var id: String? = null
    var defaultId: String? = null
    var flow: Flow<PagingData<MediaItemInfo>>? = null
    /**
     * Last collected paging items; downLoad reads it to find the on-screen row, and it stays null
     * while offline or before first composition.
     */
    var data: LazyPagingItems<MediaItemInfo>? = null
    private val adManager = GdtEngine()

    @Composable
    override fun InitViews() {
        // Runs each time InitViews composes, so every composition asks the repository for a flow.
        flow = model.repository
            .getPosts(id.orEmpty(), defaultId.orEmpty())
        getMusicList()
    }

    @Composable
    private fun getMusicList() {
        // When offline the flow is never collected, so data keeps whatever it held before.
        if (!NetworkUtils.isConnected()) {
            initEmpty()
            return
        }

        // With no flow nothing is drawn.
        val items = flow?.collectAsLazyPagingItems() ?: return
        data = items

        // The click handler builds the same directory and name that downLoad saves to for a
        // non-empty title, so exists() finds files this fragment downloaded.
        MusicList(0, items, viewModel = viewModel, onClick = { mediaItemInfo ->
            mediaItemInfo ?: return@MusicList

            val s = musicFileName("${mediaItemInfo.title}.aac")
            val musicFile =
                File(PathConfig.INSTANCE.musicDirPath, s)

            var isPermission = false
            if (musicFile.exists()) {
                // Permissions are checked only when a local copy exists; in that case a missing
                // permission raises the request flag and skips playback.
                if (!PermissionUtils.hasPermissions(
                        *getPerm().toTypedArray()
                    )
                ) {
                    viewModel.requestPermission.value = true
                    isPermission = true
                }
            }

            if (isPermission) return@MusicList

            runCatching {
                // Playback errors are logged and swallowed so one bad item cannot crash the click.
                MusicPlayerManager.setListPlay(mediaItemInfo)
            }.onFailure { err ->
                Log.e("yyyyy", Log.getStackTraceString(err))
            }
        }, useMore = { mediaItemInfo ->
            val title = musicFileName("${mediaItemInfo?.title}.aac")
            val musicFile = File(PathConfig.INSTANCE.musicDirPath, title)
            mediaItemInfo ?: return@MusicList
            LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
                .post(musicFile to mediaItemInfo)
        }, deleteMusic = {

        })
    }

    /**
     * The fragment parameter is the instance whose data list gets its row marked; onInitFastData
     * passes this.
     */
    private fun downLoad(fragment: MusicFragment, mediaItemInfo: MediaItemInfo?) {
        if (!PermissionUtils.hasPermissions(
                *getPerm().toTypedArray()
            )
        ) {
            viewModel.requestPermission.value = true
            return
        }
        // All work happens in the ad callback, so nothing is saved unless the ad reports isFinish
        // as true.
        adManager.createVideoAdView(requireActivity()) {
            callback = callback@{ isFinish: Boolean ->
                if (!isFinish) {
                    ToastUtils.show(R.string.db001_player_open_video_ad_failment, Toast.LENGTH_SHORT)
                    return@callback
                }

                // For local items the url is a file path, copied under its own file name into
                // MUSIC_PATH; an existing file of that name stops with a duplicate toast.
                if (mediaItemInfo?.localFile == true) {
                    val musicUrl = mediaItemInfo?.url ?: ""
                    val fileName = FileUtils.getFileName(musicUrl)
                    val file = File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName)
                    if (file.exists()) {
                        ToastUtils.show(R.string.db001_music_duplicate_exists, Toast.LENGTH_SHORT)
                        return@callback
                    }
                    MediaUtils.saveMusicFile(
                        fileName,
                        File(musicUrl),
                        null,
                        mediaItemInfo?.singer
                    ) { isFinish, _ ->
                        if (isFinish != true) return@saveMusicFile
                        // The success toast shows only when saveMusicFile reports true and the
                        // formatted string is non-empty.
                        val toast = fragment.getString(
                            R.string.db001_music_add_success,
                            mediaItemInfo?.title.orEmpty()
                        )
                        if (TextUtils.isEmpty(toast)) return@saveMusicFile
                        ToastUtils.show(toast, Toast.LENGTH_SHORT)
                    }
                    return@callback
                }

                // Network items need a non-empty getNewUrl, otherwise a retry toast is shown.
                val newUrl = mediaItemInfo?.getNewUrl()
                if (TextUtils.isEmpty(newUrl)) {
                    val toast =
                        fragment.getString(R.string.db001_download_failed_retry)
                    if (TextUtils.isEmpty(toast)) return@callback
                    ToastUtils.show(toast, Toast.LENGTH_SHORT)
                    return@callback
                }

                val title = mediaItemInfo?.title ?: ""
                // For example, title "AC/DC" becomes "AC_DC.aac", and an empty title becomes eight
                // random characters plus ".aac".
                val s = musicFileName(title.ifEmpty { AppConfig.randomString(8) } + ".aac")
                val file = File(
                    PathConfig.INSTANCE.musicDirPath,
                    s
                )
                // An existing file counts as already downloaded: progress is set to 1f and no
                // request is made.
                if (file.exists()) {
                    mediaItemInfo?.downloadProgress?.value = 1f
                    return@callback
                }
                // 网络ID 下载 start
                mediaItemInfo?.startDownload?.value = true
                // The bus item may be a different object from the row in the paging snapshot, so
                // the row matching by id is also flagged; indexOfFirst is -1 when data is null or
                // no id matches.
                val indexOfFirst =
                    fragment.data?.itemSnapshotList?.items?.indexOfFirst { it.id == mediaItemInfo?.id }
                        ?: -1
                if (-1 != indexOfFirst) {
                    fragment.data?.get(indexOfFirst)?.startDownload?.value = true
                }
                val path = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
                // Accept-Encoding identity asks the server not to compress the body; the file is
                // written to the temp music path under s, and MusicDownloadCallback receives the
                // outcome.
                newUrl!!.httpDownload()
                    .addHeader("Accept-Encoding", "identity")
                    .savePath(path + File.separator)
                    .saveName(s)
                    .execute(MusicDownloadCallback(fragment, mediaItemInfo!!))
            }
        }
    }

    @Composable
    private fun initEmpty() {
        // Offline placeholder: a full-size dark column with the empty image and the no-network
        // text, both centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(c_181818)
                .wrapContentSize(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.empty), contentDescription = null,
                modifier = Modifier
                    .padding(top = dp_42)
                    .size(
                        width = dp_194,
                        height = dp_122
                    )
                    .align(alignment = Alignment.CenterHorizontally)
            )

            Text(
                text = getString(R.string.db001_no_network),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                color = c_9D9B9B,
                fontSize = sp_12,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Replaces '/' and the platform separator with '_' so a title cannot create subdirectories.
     */
    private fun musicFileName(name: String): String =
        name.replace('/', '_').replace(File.separatorChar, '_')

    /**
     * Exposes the same GdtEngine that downLoad uses for its video ads.
     */
    val adControl: AdControl
        get() = adManager

    override fun onInitFastData() {
        super.onInitFastData()
        // Observed with this fragment as lifecycle owner; each posted MediaItemInfo starts one
        // downLoad pass.
        LiveEventBus.get(
            "START_DOWNLOAD_MUSIC", MediaItemInfo::class.java
        ).observe(this) { item ->
            downLoad(this, item)
        }
    }
}
