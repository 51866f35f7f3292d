/*
 * Lets the user browse local files, pick audio, and act on it, through ViewPager2 pages with a
 * Compose overlay holding the search box and dialogs. Child pages report picks through
 * FilePickerListener. Depending on fromType, a pick either posts a SELECT_FILE event, starts
 * playback or MusicPlayActivity, or fills fileInfo to open the more-actions sheet. The sheet sets
 * deleteInfo or renameInfo, and each non-null state value makes its dialog compose; setting it
 * back to null hides the dialog. Search text is debounced through mHandler and sent on
 * LiveEventBus paired with fromType.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.FileProvider
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.file.picker.ui.FilePickerListener
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.CommonVP2Adapter
import com.garvovex.edit.music.base.LocalBindingFragment
import com.garvovex.edit.music.base.LocalFragment
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.FragmentMediaBinding
import com.garvovex.edit.music.manager.FileTypeCoverHelper
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.manager.RequestPermissionManager
import com.garvovex.edit.music.ui.activity.MusicPlayActivity
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens
import com.garvovex.edit.music.utils.AnalyticsHelper
import com.garvovex.edit.music.utils.FilePathUtils
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PermissionUtils
import androidx.fragment.app.Fragment
import com.garvovex.edit.music.widget.CustomEdiText
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.LocalMusicMoreTabView
import java.io.File

//音频文件
@UnstableApi
class MediaFragment : LocalBindingFragment<ViewBinding>(), FilePickerListener {

    /**
     * Each child page gets a copy of this value when it is built in onInitFastData, so it must be
     * set before that. A value of 1 sends picks back as SELECT_FILE or opens MusicPlayActivity;
     * any other value plays the file or opens the more-actions sheet.
     */
    var fromType = 0

    /**
     * Bound to childFragmentManager and this fragment's lifecycle, so the pager pages are child
     * fragments of this one.
     */
    val mAdapter: CommonVP2Adapter by lazy {
        CommonVP2Adapter(childFragmentManager, lifecycle)
    }

    /**
     * Reassigned on every composition of InitSearchView and handed to the text field.
     */
    var keyboardController: SoftwareKeyboardController? = null //键盘的控制

    /**
     * Lazy because getString needs an attached context. onPageSelected switches it between the
     * video and the audio hint.
     */
    val selectHind: MutableState<String> by lazy {
        mutableStateOf(getString(R.string.audio_hind))
    }
    /**
     * Search text shown in the box; it is cleared whenever the page changes.
     */
    var message: MutableState<String> = mutableStateOf("")

    /**
     * When non-null, InitMoreDialog shows the actions sheet for this file; the sheet's dismiss
     * sets it back to null.
     */
    var fileInfo: MutableState<MusicInfo?> = mutableStateOf(null)

    /**
     * Set by the sheet's delete action; when non-null, ShowDeleteDialog composes.
     */
    private val deleteInfo = mutableStateOf<MusicInfo?>(null)

    /**
     * Set by the sheet's rename action; when non-null, ShowRenameDialog composes.
     */
    private val renameInfo = mutableStateOf<MusicInfo?>(null)

    /**
     * Switched by FileTypeCoverHelper while a file is converted; true shows the loading dialog.
     */
    var showProgressState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Holds the result launchers, the pending file and tool, the required permissions and the
     * dialog states that composeView draws.
     */
    val permissionManager = RequestPermissionManager()

    override fun getBindings(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMediaBinding.inflate(inflater, container, false)
    }

    override fun onInitFastData() {
        // Once the permission request returns, storage access is checked again.
        permissionManager.abilityResult = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionManager.checkStorage(this) }
        // Back from the app's settings the permissions are checked again; back from the storage
        // access settings the tool starts if access is now granted.
        permissionManager.externalResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { permissionManager.checkStorage(this) }
        // Back from the activity started through this launcher, the file and tool stored by
        // editInvoke are passed to startWithStorageCheck.
        permissionManager.abilityIntentResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { permissionManager.runWithItemAndTools { i, t -> permissionManager.startWithStorageCheck(i, t) } }

        // Runs once the permissions are settled. Tools of type "MAIN" open with the file
        // unchanged. Any other type converts the file first, showing the loading dialog meanwhile,
        // and opens the tool with the converted info.
        permissionManager.startAbilityInvoke = { musicInfo, musicTools ->
            if (musicTools.type == "MAIN") {  //是主页进来的跳转之前的界面
                MusicEditLauncher.openToolActivity(requireContext(), musicInfo, musicTools, false)
            } else {
                FileTypeCoverHelper.coverFileType(
                    this,
                    musicInfo,
                    { showProgressState.value = it }
                ) { convertedMusicInfo ->
                    MusicEditLauncher.openToolActivity(
                        requireContext(),
                        convertedMusicInfo,
                        musicTools,
                        false
                    )
                }
            }
        }
        // The cast is needed because getBindings is declared to return the plain ViewBinding type.
        val binding = this.binding as FragmentMediaBinding
        // When this channel check is true, only the audio page is built and the tab strip is
        // hidden. Otherwise all six pages are built.
        if (AnalyticsHelper.INSTANCE.isOppoChannel()) {
            val musicTitles =
                arrayListOf(
                    getString(R.string.type_audio)
                )
            binding.vp2Pager.adapter = mAdapter
            binding.vp2Pager.offscreenPageLimit = 1 // 设置预加载页数
            // 6dp converted to pixels, for example 18px on a screen with density 3.
            val tabMargin = ConvertUtils.dp2px(6f)
            //表签的边距
            val mediator = TabLayoutMediator(
                binding.tlTab,
                binding.vp2Pager,
                MediaTabStrategy(this, tabMargin, musicTitles, 0)
            )
            mediator.attach()
            // With only one page the tab strip is not needed, so it is hidden after being
            // attached.
            binding.tlTab.visibility = View.GONE
            mAdapter.setNewList(
                arrayListOf(
                    MediaItemFragment().apply {
                        fromType = this@MediaFragment.fromType
                        // Picks made in this page come back to this fragment's FilePickerListener
                        // methods.
                        fileClickListener = this@MediaFragment
                    },
                )
            )
        } else {
            //所有的正常界面
            val musicTitles =
                arrayListOf(
                    getString(R.string.type_audio),
                    getString(R.string.type_video),
                    getString(R.string.type_wechat),
                    getString(R.string.type_qq),
                    getString(R.string.type_memory),
                    getString(R.string.type_recording)
                )
            binding.vp2Pager.adapter = mAdapter
            val tabMargin = ConvertUtils.dp2px(6f)
            //表签的边距
            val mediator = TabLayoutMediator(
                binding.tlTab,
                binding.vp2Pager,
                MediaTabStrategy(this, tabMargin, musicTitles, 1)
            )
            mediator.attach()
            // The pages are in the same order as musicTitles, because TabLayoutMediator pairs each
            // tab with the page at the same position. The last four share LocalFilesFragment, each
            // with its own FilePathUtils path constant.
            val fragments = arrayListOf<Fragment>(
                MediaItemFragment().apply {
                    fromType = this@MediaFragment.fromType
                    fileClickListener = this@MediaFragment
                },
                VideoFilesFragment().apply {
                    fromType = this@MediaFragment.fromType
                },
                LocalFilesFragment.newInstance(
                    fromType,
                    FilePathUtils.WECHAT_FILES,
                    this@MediaFragment
                ),
                LocalFilesFragment.newInstance(
                    fromType,
                    FilePathUtils.QQ_FILES,
                    this@MediaFragment
                ),
                LocalFilesFragment.newInstance(
                    fromType,
                    FilePathUtils.ALL_FILES,
                    this@MediaFragment
                ),
                LocalFilesFragment.newInstance(
                    fromType,
                    FilePathUtils.RECORDING_FILES,
                    this@MediaFragment
                ),
            )
            mAdapter.setNewList(fragments)

            // A limit of six keeps every page alive on both sides of the current one, so switching
            // tabs does not rebuild a page.
            binding.vp2Pager.offscreenPageLimit = fragments.size // 设置预加载页数
            // The pager's first child is its inner RecyclerView, which is the view that draws the
            // overscroll glow.
            binding.vp2Pager.getChildAt(0).overScrollMode =
                View.OVER_SCROLL_NEVER//去除越界拉动阴影
        }

        // All overlays share one composition. Each one draws only while its own state is set, so
        // they can stay listed together.
        binding.composeView.setContent {
            InitSearchView()
            InitMoreDialog()
            ShowDeleteDialog()
            ShowRenameDialog()
            ShowProgressDialog()
            permissionManager.ShowAbilityDialog()
            permissionManager.CheckExternalStoragePermission()
            permissionManager.DenialPermissionDialog()
        }
        // On every page switch the search text is cleared and RESET_SEARCH_KEY is posted with
        // (fromType, true), so the lists can drop their old filter.
        binding.vp2Pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                message.value = ""
                LiveEventBus.get("RESET_SEARCH_KEY", Pair::class.java).post(fromType to true)
                // Index 1 is the video page in the six-page layout. In the single-page layout the
                // position is always 0, so the audio hint stays.
                if (position == 1) {  //视频界面搜索的底部提示信息不同
                    selectHind.value = getString(R.string.video_hind)
                } else {
                    selectHind.value = getString(R.string.audio_hind)
                }
            }
        })
    }

    @Composable
    private fun InitSearchView() {
        // remember keeps the same FocusRequester across recompositions, so focus requests reach
        // the same field.
        val focusRequester = remember { FocusRequester() }
        keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .background(color = AppColors.c_181818)
                .padding(
                    horizontal = AppDimens.dp_12,
                    vertical = AppDimens.dp_6
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading both states here makes the box recompose when the text or the hint changes.
            val messageText = message.value
            val placeholderTextHand = selectHind.value
            // 搜索视图
            CustomEdiText(
                value = messageText,
                textColor = Color.White,
                backgroundColor = AppColors.c_181818,
                hint = placeholderTextHand,
                hintSize = AppDimens.sp_14,
                maxLines = Int.MAX_VALUE,
                height = AppDimens.dp_46,
                padding = PaddingValues(start = AppDimens.dp_6),
                onValueChange = {
                    message.value = it
                    //延迟发送搜索内容，输入停止后再搜索
                    val r = mHandler.obtainMessage(1000).apply {
                        // Each keystroke drops the pending message 1000 and queues a new one 800
                        // ms later, so only text left unchanged for 800 ms is searched. For
                        // example, typing "a" and then "b" 300 ms later gives a single search for
                        // "ab" at 1100 ms.
                        obj = message.value
                    }
                    mHandler.removeMessages(1000)
                    mHandler.sendMessageDelayed(r, 800L)
                },
                requester = focusRequester,
                controller = keyboardController
            )
        }
    }

    // Posts the search key typed last, with this page's fromType, to the lists
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        LiveEventBus.get("SEARCH_FILE", Pair::class.java).post(fromType to msg.obj)
        // Returning true marks the message as handled, so the Handler does no further handling of
        // it.
        true
    }

    @Composable
    private fun InitMoreDialog() {
        // The sheet composes only while fileInfo is set. Sharing wraps the file in a FileProvider
        // content Uri, using the packageName plus ".fileprovider" authority, and grants read
        // permission so the receiving app can open it.
        fileInfo.value?.let { item ->
            LocalMusicMoreTabView(
                info = item,
                shareInvoke = { info ->
                    if (info.path.isNullOrEmpty()) return@LocalMusicMoreTabView
                    val shareContext = requireContext()
                    val audioFile = info.path?.let { file ->
                        File(file)
                    } ?: return@LocalMusicMoreTabView  //音频文件
                    if (!audioFile.exists()) {
                        // The path is set but the file is gone, so only a toast is shown and
                        // nothing is shared.
                        ToastUtils.showLong("音频文件不存在")
                        return@LocalMusicMoreTabView
                    }

                    // 使用FileProvider获取文件的Uri
                    val audioUri = FileProvider.getUriForFile(
                        shareContext, shareContext.packageName + ".fileprovider",
                        audioFile
                    )

                    val shareIntent = Intent();
                    shareIntent.setAction(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri)
                    shareIntent.setType("audio/*")

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareContext.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "分享音频文件"
                        )
                    )
                },
                /*点击重命名的按钮*/
                renameInvoke = { renameInfo.value = item },
                /*点击删除的按钮*/
                deleteInvoke = { deleteInfo.value = item },
                editInvoke = { musicTools, musicInfo ->
                    permissionManager.item = musicInfo
                    permissionManager.tools = musicTools
                    val abilitys =
                        PermissionUtils.getToolPermissions(musicTools.type)
                    permissionManager.permissions = abilitys
                    if (PermissionUtils.hasPermissions(*abilitys.toTypedArray())) {
                        // If every permission the tool needs is already held, the flow goes
                        // straight to the storage check. If not, abilityState turns on the
                        // manager's permission dialog, and abilityResult continues the flow later.
                        permissionManager.startWithStorageCheck(musicInfo, musicTools)
                    } else permissionManager.abilityState.value = true
                },
                dismiss = {
                    fileInfo.value = null
                }
            )
        }
    }

    /**
     * 删除弹窗页面
     */
    @Composable
    private fun ShowDeleteDialog() {
        // Composes only while a file is marked for deletion.
        deleteInfo.value?.let {
            // 显示自定义弹窗
            val title = getString(R.string.dialog_title)
            // The message reads the dialog_content string, then the file name and a question mark,
            // for example "… song.mp3?".
            val content = buildString {
                append(getString(R.string.dialog_content))
                append(" ")
                append(deleteInfo.value?.filename)
                append("?")
            }
            // Confirm deletes the file at the item's path. On success it posts DELETE_FILE with
            // fromType so the lists refresh. The dialog closes whether or not the delete
            // succeeded.
            DialogPPTip(
                title = title,
                content = content,
                onDismissRequest = {
                    deleteInfo.value = null
                },
                onConfirm = {
                    // 删除文件
                    val path = it.path
                    val isDeleteSuccess = FileUtils.delete(path)
                    if (isDeleteSuccess) {
                        //发送刷新
                        LiveEventBus.get("DELETE_FILE", Pair::class.java)
                            .post(fromType to true)
                        ToastUtils.showShort(R.string.delete_suc)
                    } else {
                        ToastUtils.showShort(R.string.delete_fail)
                    }
                    deleteInfo.value = null
                }
            )
        }
    }

    /**
     * 重命名弹窗页面
     */
    @Composable
    private fun ShowRenameDialog() {
        renameInfo.value?.let {
            // The current name is prefilled without its extension; for example "song.mp3" becomes
            // "song".
            val inputText = FileUtils.getFileNameNoExtension(it.filename)

            // 显示自定义编辑弹窗
            val title = getString(R.string.edit_name)
            val hint = getString(R.string.message_hint)
            val confirm = getString(R.string.rename_confirm)

            val content = "" // 默认内容

            // Confirm keeps the old extension and folder. For example, "/music/song.mp3" renamed
            // to "tune" becomes "/music/tune.mp3". If that name already exists, a toast shows and
            // the dialog stays open. On success the media store is told to rescan and UPDATE_NAME
            // is posted with the new file name.
            EditDialogView(
                title = title,
                hintText = hint,
                confirmText = confirm,
                savePath = content,
                text = inputText, // 需要传递当前编辑的文本
                directSaveClick = {
                    renameInfo.value = null
                },
                dismissListener = {
                    renameInfo.value = null
                },
                confirmClick = { newName ->
                    val filePath = it.path ?: return@EditDialogView
                    val lastSuffix = FileUtils.getFileExtension(filePath)
                    val audioFile = File(File(filePath).parent, "$newName.$lastSuffix")
                    if (FileUtils.isFileExists(audioFile)) {
                        ToastUtils.showShort(R.string.already_exist)
                        return@EditDialogView
                    }

                    //  当前名称
                    val fileName = audioFile.name
                    val isRename =
                        FileUtils.rename(FileUtils.getFileByPath(filePath), fileName)

                    if (isRename) {
                        // The rescan lets media queries see the file under its new name.
                        MediaUtils.notifyMediaScan(requireContext(), audioFile)
                        // 发送更新事件
                        LiveEventBus.get("UPDATE_NAME", Any::class.java)
                            .post(audioFile.name)
                        ToastUtils.showShort(R.string.copy_suc)
                    } else {
                        ToastUtils.showShort(R.string.copy_fail)
                    }
                    renameInfo.value = null
                }
            )

        }
    }


    /**
     * 显示进度条
     */
    @Composable
    private fun ShowProgressDialog() {
        // Tracks showProgressState, so the loading dialog appears and disappears as the conversion
        // callback switches the flag.
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }

    /**
     * The file is turned into a MusicInfo. When fromType is 1 the result is posted as SELECT_FILE
     * with the "audio" tag; otherwise it is queued and played. If the conversion or playback
     * throws, fromType 1 still posts the partly filled info, and other values show a not-audio
     * toast.
     */
    override fun onItemOpened(file: File?) {
        val audioFile = file?.path ?: return
        val musicInfo = MusicInfo()
        try {
            musicInfo.covertMusicInfo(audioFile)
            if (fromType == 1) {
                LiveEventBus.get("SELECT_FILE", Pair::class.java).post("audio" to musicInfo)
            } else {
                //音频文件就是Item 点击之后进入播放列表
                addMusicToPlayer(musicInfo)
            }
        } catch (error: Throwable) {
            if (fromType == 1) {
                LiveEventBus.get("SELECT_FILE", Pair::class.java).post("audio" to musicInfo)
            } else {
                ToastUtils.showShort(R.string.not_audio_type)
                Log.e("yyyyy", Log.getStackTraceString(error))
            }
        }
    }

    override fun onBackPressed() = false

    /*直接选择文件进行跳转*/
    override fun onFileSelected(file: File?) {
        // With fromType 1 the file opens in MusicPlayActivity without the save option. Any other
        // value opens the more-actions sheet by setting fileInfo.
        file ?: return
        val musicInfo = MusicInfo().also {
            it.covertMusicInfo(file.path)
        }
        if (fromType == 1) {
            //音乐信息
            val context = requireContext()
            val intent = Intent().also {
                it.putExtra("data", musicInfo)
                it.putExtra("isShowSave", false)
                it.setClass(context, MusicPlayActivity::class.java)
            }
            context.startActivity(intent)
        } else fileInfo.value = musicInfo
    }


    companion object {

        /**
         * The id is the path's hashCode, so the same path always maps to the same id. The artist
         * is read from the file's metadata and stored on musicInfo before the queue item is built.
         */
        fun addMusicToPlayer(musicInfo: MusicInfo) {
            val id = (musicInfo.path ?: "").hashCode().toLong()
            val localPath = musicInfo.path ?: ""
            // If setDataSource fails, the exception leaves this method after release, and
            // onItemOpened catches it.
            val retriever = MediaMetadataRetriever()
            val artist = try {
                retriever.setDataSource(localPath)
                // 提取艺术家信息
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            } finally {
                // The retriever is released right after reading the artist, or when reading fails,
                // because only that one field is needed.
                retriever.release()
            }
            musicInfo.singer = artist
            val mediaItemInfo = MediaItemInfo(
                id = id,
                title = musicInfo.filename ?: "",
                url = localPath,  //本地播放路径
                poster = musicInfo.thumbPath,  //歌曲封面路径
                singer = musicInfo.singer,
                localFile = true,
            )
            // 获取播放器实例
            val player = MusicPlayerManager
            // An empty queue is started with just this item. Otherwise the item is inserted to
            // play next and the player seeks to it. In both cases playback then resumes.
            if (player.singlePlayer.mediaItemCount == 0) {
                // 初始化播放队列
                player.enqueueItems(listOf(mediaItemInfo), true)// 使用单个项目初始化播放列表
            } else {
                player.playNext(mediaItemInfo)
                player.seekToItem(mediaItemInfo)
            }
            // 开始播放
            player.resumePlayback() // 直接调用播放方法
        }
    }

}
