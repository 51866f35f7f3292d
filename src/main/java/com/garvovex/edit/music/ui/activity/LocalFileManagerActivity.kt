/*
 * Scans device storage for audio files and shows them, newest first, in a Compose list with a
 * search filter, multi-select, per-item actions, a mini player and several permission dialogs.
 * onInitLazyData registers the activity as a playback listener and starts searchFiles on the IO
 * dispatcher. setSearchFileIterative walks the storage roots and turns each audio file into a
 * MusicInfo. insertMusicSorted then adds that MusicInfo to both allData and currentData from the
 * main thread. Composition reads snapshot state such as currentData, searchData and the
 * target/flag states, so changing any of them shows or hides the matching dialog or list content.
 * The listener is removed in onDestroy under the same hashCode key it was added with.
 */
package com.garvovex.edit.music.ui.activity

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.manager.FileTypeCoverHelper
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.notification.LMusicBrowser
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.PermissionUtils
import com.garvovex.edit.music.widget.AgainPermissionDialog
import com.garvovex.edit.music.widget.CustomEdiText
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.LocalMusicMoreTabView
import com.garvovex.edit.music.widget.MusicListItemView
import com.garvovex.edit.music.widget.MusicPlayItem
import com.garvovex.edit.music.widget.PermissionTopDialog
import kotlinx.coroutines.delay
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PlaybackListener

@UnstableApi
class LocalFileManagerActivity : BaseActivity(), PlaybackListener {
    /**
     * Read to pick the permission prompt text and to resume an edit after the settings screen
     * returns; the edit resume does nothing while it is null.
     */
    var tools: MusicTools? = null
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same MainViewModel
     * instance is returned across configuration changes.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this@LocalFileManagerActivity)[MainViewModel::class.java]
    }
    /**
     * Holds the single progress coroutine; onIsPlayingChanged cancels the old one before storing a
     * new one, so two never run together.
     */
    var progressJob: Job? = null
    /**
     * Latest search-filter coroutine; it is cancelled before each new filter so a slower, older
     * result cannot overwrite a newer one.
     */
    private var searchJob: Job? = null
    val showSearchEdit = mutableStateOf(false)
    val searchName = mutableStateOf("")
    /**
     * Full, unfiltered scan result, kept as a plain list so changes to it do not trigger
     * recomposition; currentData is what the list actually renders.
     */
    val allData: MutableList<MusicInfo> = ArrayList()
    /**
     * Snapshot list rendered by InitList; it is either a copy of allData or the filtered subset
     * for the current query.
     */
    var currentData = mutableStateListOf<MusicInfo>()
    /**
     * Current query text written by the search box; InitViews reads it to refilter. searchName, by
     * contrast, shows the file currently being scanned.
     */
    val searchData = mutableStateOf("")
    /**
     * Item whose action button was tapped last; startEditSettingActivity uses it to resume editing
     * after the settings screen.
     */
    var item: MusicInfo? = null

    val openDeleteSettingDialog = mutableStateOf(false)

    var requestPermissionDialog = mutableStateOf(false)
    var openFunctionSettingDialog = mutableStateOf(false)
    var showProgressState = mutableStateOf(false)
    private var permissionsToRequest = arrayListOf<String>()

    // 支持的音频格式
    val audioExtensions = listOf("mp3", "wav", "flac", "aac", "ogg", "wma", "m4a")

    /**
     * Folds all results with AND: {A:true, B:false} gives false and shows the toast. An empty map
     * leaves allGranted true and triggers a scan.
     */
    val checkPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms: Map<String, Boolean> ->
        var allGranted = true
        for (entry in perms.entries) {
            allGranted = allGranted && entry.value == true
        }
        if (allGranted) {
            // The scan walks the file system and blocks, so it runs on the IO dispatcher rather
            // than the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                searchFiles()
            }
        } else {
            ToastUtils.show("请授予所有设备文件权限", Toast.LENGTH_SHORT)
        }
    }
    /**
     * The result code is ignored; the callback checks storage-manager access directly, because the
     * settings screen reports no grant itself.
     */
    val startExternalStorageManager = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (PermissionUtils.hasStorageManagerAccess()) {
            lifecycleScope.launch(Dispatchers.IO) {
                searchFiles()
            }
        } else {
            ToastUtils.show("请授予设备文件权限", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Observed with this activity as lifecycle owner, so the observer is tied to this activity's
     * lifecycle.
     */
    override fun initContent() {
        LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java).observe(this, ActivityResultObserver(this, 1))
    }

    override fun onInitLazyData() {
        super.onInitLazyData()

        // The last-played item comes from the "data" extra of the currently loaded media item if
        // present; otherwise the first entry of findOrdByList is used. Nothing is set when that
        // list is empty.
        val musicInfoList = MusicPlayerManager.musicDao.findOrdByList()
        if (musicInfoList.isNotEmpty()) {
            viewModel.playMusicItem.value =
                MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>(
                    "data"
                ) ?: musicInfoList.first()
        }

        // The key is the activity's hashCode as a string; onDestroy removes the listener with the
        // same key.
        MusicPlayerManager.addListener(this.hashCode().toString(), this)

        // The first scan starts here; permission callbacks start the same scan again once access
        // is granted.
        lifecycleScope.launch(Dispatchers.IO) {
            searchFiles()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must use the same key as addListener, or the destroyed activity would keep receiving
        // playback callbacks.
        MusicPlayerManager.listeners.remove(hashCode().toString())
        cancelProgressJob()
    }

    /**
     * Playing starts a progress coroutine and pausing stops it; cancelling first in the playing
     * branch keeps at most one alive.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.playStatus.value = isPlaying
        if (isPlaying) {
            cancelProgressJob()
            progressJob = lifecycleScope.launch(Dispatchers.IO) {
                startProgressJob()
            }
        } else {
            cancelProgressJob()
        }
    }

    override fun setCurrentPlay(data: MediaItemInfo) {
        viewModel.playMusicItem.value = data
    }

    override fun onPlaybackReady() {}

    override fun onPlaybackProgress(
        item: MediaItem,
        curProgress: Long
    ) {
    }

    override fun onPlaybackStopped() {}

    private val browser: LMusicBrowser by lazy { LMusicBrowser(this) }

    private suspend fun startProgressJob() {
        // Polls every 200 ms until the job is cancelled
        StartProgressJobLambda(this)()
    }

    private suspend fun searchFiles() {
        SearchFilesBlock(this).run()
    }

    /**
     * 取消进度协程
     */
    fun cancelProgressJob() {
        // Only an active job is cancelled; a finished or already-cancelled job is left as is.
        progressJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    // 迭代遍历目录查找音频文件，每隔 150ms 在主线程刷新一次当前扫描的文件名
    internal suspend fun setSearchFileIterative(allStorages: Array<File>) {
        // Used as a LIFO stack: removeLast pops the most recently added entry, so the walk goes
        // depth-first without recursion and deep trees cannot overflow the call stack.
        val fileStack = ArrayDeque<File>()
        fileStack.addAll(allStorages)
        var lastUpdateTime = SystemClock.elapsedRealtime()

        // isFinishing ends the walk once the activity is closing. Coroutine cancellation is also
        // observed at the withContext switches below.
        while (fileStack.isNotEmpty() && !isFinishing) {
            val currentFile = fileStack.removeLast()

            try {
                if (currentFile.isDirectory) {
                    // listFiles returns null for a directory that cannot be read; such directories
                    // are skipped without error.
                    currentFile.listFiles()?.let { files ->
                        for (i in files.indices) {
                            fileStack.add(files[i])
                        }
                    }
                } else if (currentFile.isFile) {
                    if (currentFile.exists()) {
                        val now = SystemClock.elapsedRealtime()
                        // Throttles label updates. If the last update was at 0 ms, a file met at
                        // 100 ms is not shown; one met at 160 ms is shown and resets the timer.
                        if (now - lastUpdateTime >= 150) {
                            withContext(Dispatchers.Main) {
                                searchName.value = currentFile.name
                            }
                            lastUpdateTime = now
                        }
                        // Each audio file goes into both lists, so the visible list grows while
                        // the scan is still running.
                        if (isAudioFile(currentFile)) {
                            val musicInfo = currentFile.toMusicInfo()
                            insertMusicSorted(allData, musicInfo)
                            insertMusicSorted(currentData, musicInfo)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the catch below
                // would swallow cancellation and the walk would continue.
                throw e
            } catch (e: Exception) {
                // Any other per-file failure, such as a SecurityException, is printed and that
                // entry is skipped; the walk goes on.
                e.printStackTrace()
            }
        }
    }

    // 按修改时间从新到旧插入
    private suspend fun insertMusicSorted(
        musicInfoList: MutableList<MusicInfo>,
        newInfo: MusicInfo
    ) {
        // Finds the first strictly older entry. For [300, 200, 100] and new 250 the index is 1;
        // for new 200 it is 2, after the equal entry. If the list is empty or no entry is older,
        // the index is -1 and is passed on as is.
        val insertIndex = musicInfoList.indexOfFirst { it.lastModified < newInfo.lastModified }
        // The insert is done on the main thread because currentData is snapshot state that Compose
        // reads.
        withContext(Dispatchers.Main) { InsertMusicSorted2(insertIndex, musicInfoList, newInfo)() }
    }

    /**
     * Editing needs all-files access; without it the storage dialog is shown instead of opening
     * the tool.
     */
    private fun requestEdit(info: MusicInfo, tools: MusicTools) {
        if (PermissionUtils.hasStorageManagerAccess()) {
            startToEdit(info, tools)
        } else {
            checkExternalStoragePermissionDialog.value = true
        }
    }

    /**
     * getSize yields a readable size text, while getLength gives the byte length stored as the
     * second constructor argument. The file path itself is used as the thumbnail path.
     */
    private fun File.toMusicInfo(): MusicInfo {
        val filePath = absolutePath
        val lastModifiedTime = lastModified()
        val fileName = name
        val fileSizeMB = com.blankj.utilcode.util.FileUtils.getSize(this)
        val fileLength = com.blankj.utilcode.util.FileUtils.getLength(filePath)

        val musicInfo = MusicInfo(
            filePath,
            fileLength,
            filename = fileName,
            thumbPath = filePath,
            fileSize = fileSizeMB
        )
        // insertMusicSorted orders entries by this timestamp, so it must be set before the info is
        // inserted.
        musicInfo.lastModified = lastModifiedTime

        return musicInfo
    }

    @Composable
    override fun InitViews() {
        InitView()
        ShowDeleteDialog()
        ShowBatchDeleteDialog()
        ShowProgressDialog()
        ShowRenameDialog()
        ShowMoreView()
        NotDeletePermissionDialog()
        NotEditPermissionDialog()
        CheckExternalStoragePermission()
        ShowPermissionDialog()
        // Reading searchData.value here subscribes this composition to it, so each keystroke
        // recomposes and refilters.
        if (showSearchEdit.value) {
            val value = searchData.value
            searchJob?.cancel()
            // An empty query restores the full list synchronously, with no coroutine.
            if (TextUtils.isEmpty(value)) {
                currentData.clear()
                currentData.addAll(allData)
            } else {
                // 在 IO 线程过滤列表，结果切回主线程更新
                val snapshot = allData.toList()
                searchJob = lifecycleScope.launch(Dispatchers.IO) {
                    val filteredList = snapshot.filter {
                        // The match ignores case ("Song" matches "so"). Because of != false, an
                        // entry with a null filename matches every query.
                        it.filename?.contains(value, true) != false
                    }
                    withContext(Dispatchers.Main) { ApplySearchFilterResult(this@LocalFileManagerActivity, filteredList).invokeSuspend() }
                }
            }
        }
        // browser is created once by lazy, so each composition passes the same observer instance.
        lifecycle.addObserver(browser)
        // remember keeps the callback from being added again on each recomposition.
        remember { onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back works in priority order: leave edit mode first, then close the search box,
                // and only then leave the screen.
                if (longEdit.value) {
                    // Leaves edit mode and clears the marks
                    BackPressHandler(this@LocalFileManagerActivity).handleOnBackPressed()
                    return
                }
                if (showSearchEdit.value) {
                    showSearchEdit.value = false
                    return
                }

                // Disabling this callback lets the re-dispatched back press reach the default
                // handling instead of re-entering this method.
                isEnabled = false
                lifecycleScope.launch(Dispatchers.Main) {
                    // The interstitial call is made before the back press is dispatched again.
                    adControl.showInterstitial(true)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }) }
    }

    @Composable
    private fun ShowPermissionDialog() {
        if (requestPermissionDialog.value) {
            // A null tools or any other type falls back to the generic permission text.
            val text = when (tools?.type) {
                "MAIN" -> getString(R.string.garvovex_request_notification_permission_write)
                "RECORDING" -> getString(R.string.garvovex_request_notification_permission_record)
                else -> getString(R.string.garvovex_request_notification_permission)
            }
            PermissionTopDialog(
                onDismissRequest = ClosePermissionDialogCallback(this), contentText = text
            )

            // Keyed on Unit, so the request launches once each time the dialog enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                checkPermission.launch(permissionsToRequest.toTypedArray())
            }
        }
    }

    @Composable
    private fun ShowProgressDialog() {
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }

    @Composable
    private fun ShowRenameDialog() {
        // The dialog shows while renameTarget is non-null and is pre-filled with the current name
        // without its extension.
        renameTarget.value?.let { item ->
            val folderName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(item.filename)
            EditDialogView(
                title = getString(R.string.song_rename),
                confirmText = getString(R.string.album_edit),
                placeholder = getString(R.string.new_song_name),
                hintText = "",
                text = folderName,
                dismissListener = ClearRenameTargetCallback(this),
                directSaveClick = ClearRenameTargetAction(this),
                confirmClick = {
                    renameItem(item, it)
                }
            )
        }
    }

    @Composable
    private fun ShowMoreView() {
        // The sheet shows while moreTarget is non-null. editInvoke ignores its second argument and
        // edits this item with the chosen tools.
        moreTarget.value?.let { item ->
            LocalMusicMoreTabView(
                info = item,
                shareInvoke = ShareFile(this),
                editInvoke = { tools, _ ->
                    requestEdit(item, tools)
                },
                renameInvoke = { SetRenameTargetCallback(this)(item) },
                deleteInvoke = { SetDeleteTargetCallback(this)(item) },
                dismiss = ClearMoreTargetCallback(this),
            )
        }
    }

    private fun deleteItem(item: MusicInfo) {
        DeleteConfirm(this, item)()
    }

    private fun renameItem(item: MusicInfo, newName: String) {
        ShowRenameDialog3(item, this)(newName)
    }

    @Composable
    internal fun NotDeletePermissionDialog() {
        if (openDeleteSettingDialog.value) {
            val text = getString(R.string.music_delete)
            val content = getString(R.string.garvovex_open_notification_permission_delete)
            AgainPermissionDialog(
                title = text, text = content, onDismissRequest = NotDeleteDismiss(this),
                onGoSetting = NotDeleteOpenSettings(this)
            )
        }
    }

    @Composable
    internal fun NotEditPermissionDialog() {
        if (openFunctionSettingDialog.value) {
            AgainPermissionDialog(
                onDismissRequest = NotEditDismiss(this),
                onGoSetting = NotEditOpenSettings(this)
            )
        }
    }

    @Composable
    private fun SearchEditView() {
        if (showSearchEdit.value) {
            // The box's text lives in local state, reset each time the box appears; it is mirrored
            // into searchData, which InitViews filters on.
            val searchValue = remember { mutableStateOf("") }
            val focusRequester = remember { FocusRequester() }
            Box(
                modifier = Modifier
            ) {
                Box(
                    modifier = Modifier
                        .background(AppColors.c_181818)
                        .padding(AppDimens.dp_18)
                ) {
                    CustomEdiText(
                        value = searchValue.value,
                        textColor = AppColors.c_2B2B2B,
                        color = AppColors.c_7E7E7E,
                        hint = getString(R.string.garvovex_toast_search_hint),
                        hintSize = AppDimens.sp_14,
                        cornerRadius = AppDimens.dp_20,
                        maxLines = Int.MAX_VALUE,
                        padding = PaddingValues(
                            start = AppDimens.dp_6
                        ),
                        alignment = Alignment.Center,
                        onValueChange = {
                            searchValue.value = it
                            searchData.value = it
                        },
                        requester = focusRequester
                    )
                }
            }
        }
    }

    @Composable
    private fun SetTitle() {
        // The action label and behaviour switch with longEdit.
        setTitleBar(
            title = getString(R.string.garvovex_music),
            confirmText = getString(
                if (longEdit.value) R.string.song_end else R.string.album_edit
            ),
            confirmClick = {
                // In edit mode the title's action deletes the selection
                if (longEdit.value) SetTitleDelete(this)() else finish()
            },
            navigationClick = {
                onBackPressedDispatcher.onBackPressed()
            },
        )
    }

    @Composable
    internal fun ShowBatchDeleteDialog() {
        if (openBatchDeleteDialog.value) {
            // The count in the message is the current size of selectList.
            DialogPPTip(
                title = getString(R.string.song_delete),
                content = getString(R.string.garvovex_delete_song_confirm, selectList.size),
                onDismissRequest = BatchDeleteDismiss(this),
                onConfirm = BatchDeleteConfirm(this)
            )
        }
    }

    @Composable
    private fun InitView() {
        Column(
            modifier = Modifier
                .background(AppColors.c_181818)
        ) {
            SetTitle()
            SearchEditView()
            InitSearchView()
            // weight(1f) gives the list all the height left between the search views and the
            // player.
            InitList(modifier = Modifier.weight(1f))

            InitPlayer()
        }
    }

    @Composable
    private fun InitSearchView() {
        // Shown only while searchName is non-empty; the scan updates it at most once per 150 ms.
        if (this@LocalFileManagerActivity.searchName.value.isNotEmpty()) {
            Text(
                text = this@LocalFileManagerActivity.searchName.value,
                modifier = Modifier
                    .padding(start = AppDimens.dp_14, end = AppDimens.dp_14)
                    .height(AppDimens.dp_48),
                color = Color.White,
                fontSize = AppDimens.sp_12,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }

    /**
     * Multi-select mode flag, read by the back handler and the title bar and passed to each row.
     */
    val longEdit = mutableStateOf(false)
    /**
     * Holds the items whose select mark is true; toggleSelect keeps the two in step.
     */
    val selectList: SnapshotStateList<MusicInfo> = mutableStateListOf()

    // Multi-select: a tap flips the item's mark and keeps selectList in step
    internal fun toggleSelect(item: MusicInfo) {
        item.select.value = !item.select.value
        if (item.select.value) selectList.add(item) else selectList.remove(item)
    }

    @Composable
    private fun InitPlayer() {
        Column(modifier = Modifier.fillMaxWidth()) {
            MusicPlayItem(viewModel.playMusicItem.value, viewModel = viewModel, onClick = ShowPlayListAction(this@LocalFileManagerActivity))
        }
    }

    /**
     * These states drive dialog visibility: null or false hides the dialog, and setting an item or
     * true shows it.
     */
    internal val deleteTarget = mutableStateOf<MusicInfo?>(null)
    internal val renameTarget = mutableStateOf<MusicInfo?>(null)
    internal val openBatchDeleteDialog = mutableStateOf(false)
    internal val moreTarget = mutableStateOf<MusicInfo?>(null)

    @Composable
    private fun ShowDeleteDialog() {
        deleteTarget.value?.let {
            DialogPPTip(
                title = getString(R.string.song_delete),
                content = getString(R.string.garvovex_confirm_delete_item) + " ${deleteTarget.value?.filename}?",
                onDismissRequest = DeleteDismiss(this),
                onConfirm = {
                    deleteItem(it)
                }
            )
        }
    }


    @Composable
    private fun InitList(modifier: Modifier = Modifier) {
        val scrollState = rememberLazyListState()
        // Keyed on the list size, so the effect reruns whenever the count changes, whether from a
        // scan insert or from a filter.
        LaunchedEffect(currentData.size, block = InitListScrollToTop(this, scrollState))


        LazyColumn(
            modifier = modifier
                .padding(
                    start = AppDimens.dp_12,
                    top = AppDimens.dp_4,
                    end = AppDimens.dp_12,
                    bottom = AppDimens.dp_12
                )
                .fillMaxWidth(),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(AppDimens.dp_12),
        ) {
            items(currentData) {
                ItemView(it)
            }
        }
    }

    /**
     * The extension check comes first. For "Song.MP3" the extension lowercases to "mp3" and
     * matches. A name with no dot gives "", which falls through to the MIME lookup.
     */
    fun isAudioFile(file: File): Boolean {
        val extension = file.name.substringAfterLast('.', "").lowercase()
        if (audioExtensions.contains(extension)) {
            return true
        }

        val url = file.absolutePath
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        // Only a known MIME type starting with "audio/" counts; an unknown extension gives null
        // and returns false.
        return mimeType != null && mimeType.startsWith("audio/")
    }

    val adControl: AdControl = GdtEngine()


    private fun startToEdit(item: MusicInfo, tools: MusicTools) {
        // Only the "MAIN" type goes straight to the tool. Other types go through
        // FileTypeCoverHelper, which shows the progress while it converts and then hands the
        // (converted) file to the tool.
        if (tools.type == "MAIN") {
            MusicEditLauncher.openToolActivity(this, item, tools, false)
        } else {
            FileTypeCoverHelper.coverFileType(this, item, StartToEditProgressCallback(this), StartToEditLaunchCallback(this, tools))
        }
    }

    @Composable
    private fun CheckExternalStoragePermission() {
        if (checkExternalStoragePermissionDialog.value) {
            AgainPermissionDialog(onDismissRequest = DismissPermissionDialog(this), onGoSetting = OpenStorageSettings(this))
        }
    }

    var checkExternalStoragePermissionDialog = mutableStateOf(false)

    /**
     * Its result callback is empty, so returning from this settings screen triggers nothing.
     */
    val startSettingActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    val startEditSettingActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Edit access is re-checked on return; the edit resumes only if both the saved item and
        // tools are still set.
        if (PermissionUtils.hasStorageManagerAccess()) {
            val info = item
            val currentTools = tools
            if (info != null && currentTools != null) {
                startToEdit(info, currentTools)
            }
        } else {
            ToastUtils.show("请授予设备文件权限", Toast.LENGTH_SHORT)
        }
    }

    val mHandler: Handler = Handler(Looper.getMainLooper())

    @Composable
    internal fun ItemView(item: MusicInfo) {
        val path = item.path
        // Despite the name, this is the size text built in toMusicInfo, shown before the date.
        val durationMs = item.fileSize
        val file = File(item.path)
        // The date is read from the file on every composition, not from the stored lastModified.
        // File.lastModified returns 0 for a missing file, so such a row shows the epoch time.
        val lastModified = file.lastModified()
        val date = Date(lastModified)
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
        val formattedTime = format.format(date)
        MusicListItemView(
            titleText = item.filename ?: path,
            descText = "$durationMs" + "   " + formattedTime,
            checked = item.select.value,
            fromUserState = longEdit,
            onItemClick = ItemClickAction(this, item),
            onItemLongClick = ItemViewLongPress(this, item),
            onActionClick = {
                this@LocalFileManagerActivity.item = item
                ItemViewClick(this, item)()
            })
    }

    internal fun playMusic(item: MusicInfo) {
        var curMediaItem = MusicPlayerManager.currentMediaItem
        var parcelable = curMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")
        val path = item.path ?: ""

        // Tapping the item that is already loaded, compared by url, toggles pause/resume instead
        // of reloading it.
        if (parcelable?.url == path) {
            if (MusicPlayerManager.isPlaying()) {
                MusicPlayerManager.pause()
            } else {
                MusicPlayerManager.resumePlayback()
            }
        } else {

            // The id comes from the path's hashCode, so the same path always yields the same id.
            var key = (item.path ?: "").hashCode().toLong()
            val retriever = MediaMetadataRetriever()
            // setDataSource throws for an unreadable path; ItemClickAction reports that with
            // play_error. The retriever is released either way.
            val artist = try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            } finally {
                retriever.release()
            }
            item.singer = artist

            var info = MediaItemInfo(
                id = key,
                title = item.filename ?: "",
                url = path,
                poster = item.thumbPath,
                singer = item.singer,
                localFile = true
            )
            // 加入播放队列并播放
            if (MusicPlayerManager.singlePlayer.mediaItemCount == 0) {
                // An empty queue gets a fresh single-item queue; otherwise the item is inserted as
                // next and the player seeks to it.
                MusicPlayerManager.enqueueItems(mutableListOf(info), true)
            } else {
                MusicPlayerManager.playNext(info)
                MusicPlayerManager.seekToItem(info)
            }
            // Playback resumes in both branches so the new item starts at once.
            MusicPlayerManager.resumePlayback()
        }
    }


    /**
     * Replaces the first entry with oldPath by a MusicInfo read fresh from disk at newInfo.path;
     * newInfo's other fields are not used. If no entry matches, the list is left unchanged.
     */
    internal fun replaceMusicInfo(musicInfoList: MutableList<MusicInfo>, oldPath: String?, newInfo: MusicInfo) {
        val index = musicInfoList.indexOfFirst { it.path == oldPath }
        if (index != -1) musicInfoList[index] = File(newInfo.path).toMusicInfo()
    }
}
