/*
 * Lists the audio recordings that MediaStore reports under the app's recording folder, newest
 * first, and lets the user play, share, rename, delete or open each one in an edit tool.
 * initContent sets up the permission and delete managers, then fills allData once from a
 * MediaStore cursor. InitViews draws that list with Compose and adds dialogs on top. Each dialog
 * appears only while its state field (moreItem, renameItem, showProgressState, showDeleteDialog)
 * is set. Selection mode is driven by longEdit together with selectList. A tap on a row either
 * toggles its selection or opens MusicPlayActivity.
 */
package com.garvovex.edit.music.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.manager.DeletePermissionManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.utils.hasAllFilesAccess
import com.garvovex.edit.music.widget.DialogPPTip
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.InitAudioEmpty
import com.garvovex.edit.music.widget.LocalMusicMoreTabView
import com.garvovex.edit.music.widget.MusicListItemView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingListActivity : BaseActivity() {

    /**
     * Snapshot list, so adding or removing entries recomposes the LazyColumn. It is filled only in
     * initContent and holds only rows whose file still exists on disk.
     */
    val allData = mutableStateListOf<MusicInfo>()
    /**
     * When non-null, ShowMoreView shows the action sheet for this entry; null hides it.
     */
    internal val moreItem = mutableStateOf<MusicInfo?>(null)
    /**
     * When non-null, ShowRenameDialog shows the rename dialog for this entry.
     */
    internal val renameItem = mutableStateOf<MusicInfo?>(null)
    var showProgressState = mutableStateOf(false)

    /**
     * Set in editInvoke before the permission request, together with tools, so the chosen entry
     * and tool stay available after the request.
     */
    var item: MusicInfo? = null
    var tools: MusicTools? = null

    /**
     * Selection mode flag. It shows the title bar's confirm and back text and makes a row tap
     * toggle selection instead of starting playback.
     */
    val longEdit = mutableStateOf(false)
    /**
     * Kept in step with each entry's select flag by the row click handler, which guards against
     * duplicates.
     */
    val selectList = mutableStateListOf<MusicInfo>()
    internal val showDeleteDialog = mutableStateOf(false)

    private val fileDeleteManager = DeletePermissionManager()
    private val powerPermissionManager = CommonPermissionManager()


    @SuppressLint("Range")
    override fun initContent() {
        powerPermissionManager.register(this)
        fileDeleteManager.activity = this
        fileDeleteManager.reset()
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it is done here. The empty callback ignores the returned result.
        fileDeleteManager.launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
        // The pattern wraps the folder path in % on both sides, so any DATA value containing that
        // path anywhere matches.
        val selection = MediaStore.Audio.Media.DATA + " LIKE ?"
        val selectionArgs = arrayOf("%" + PathConfig.INSTANCE.getGarvoVexRecording() + "%")
        // A null projection returns every column. Sorting by DATE_MODIFIED desc puts the newest
        // recording first. A null cursor leaves allData empty.
        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null, selection, selectionArgs,
            MediaStore.Audio.Media.DATE_MODIFIED + " desc"
        )
        // use closes the cursor once the loop ends, even when it throws.
        cursor?.use {
            while (it.moveToNext()) {
                // MediaStore stores DATE_MODIFIED in seconds; multiplying by 1000 gives
                // milliseconds, e.g. 1700000000 becomes 1700000000000.
                val lastModified =
                    it.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000
                val duration =
                    it.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                val name =
                    it.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                val singer =
                    it.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                val type =
                    it.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE))
                // SIZE is read as a string, so the check below leaves size unset when it is null
                // or empty; a non-numeric value would make toLong throw.
                val size =
                    it.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                val path =
                    it.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val albumId =
                    it.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                val id = it.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))

                val musicInfo = MusicInfo()
                musicInfo.path = path
                if (!TextUtils.isEmpty(size)) {
                    musicInfo.size = size.toLong()
                }
                musicInfo.duration = TimeUtils.formatDuration(duration)
                musicInfo.singer = singer
                musicInfo.type = type
                musicInfo.filename = name

                musicInfo.id = id
                musicInfo.albumId = albumId
                musicInfo.lastModified = lastModified

                // MediaStore can keep rows for files already removed, so rows whose path is
                // missing on disk are skipped.
                if (File(path).exists()) {
                    allData.add(musicInfo)
                }
            }
        }

        onBackPressedDispatcher.addCallback(RecordingListActivityInitContent1(this))

    }

    @Composable
    override fun InitViews() {
        // Composed before the screen content so the permission manager's dialogs are part of this
        // composition.
        powerPermissionManager.PermissionDialogs()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(
                getString(R.string.recording_list),
                confirmText = getString(R.string.recording_list_edit),
                confirmVisible = longEdit.value,
                showBackTex = longEdit.value, confirmClick = {
                    if (selectList.isNotEmpty()) {
                        // Confirm does nothing with an empty selection. With all-files access the
                        // batch delete dialog opens directly.
                        val deleteAction = { showDeleteDialog.value = true }
                        // Without the delete permission, ask for it in the settings first
                        if (hasAllFilesAccess()) {
                            deleteAction()
                        } else {
                            // This dialog is drawn by fileDeleteManager.DeleteDialogs, composed at
                            // the end of InitViews.
                            fileDeleteManager.showFailDialog.value = true
                        }
                    }
                }, navigationClick = InitViewsFinishClick(this@RecordingListActivity))
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_12,
                        top = Dimens.dp_4,
                        end = Dimens.dp_12,
                        bottom = Dimens.dp_12
                    )
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(Dimens.dp_12),
            ) {
                // The empty placeholder fills the list's viewport, and the early return adds no
                // rows.
                if (allData.isEmpty()) {
                    item {
                        InitAudioEmpty(
                            getString(R.string.empty_record),
                            modifier = Modifier.fillParentMaxSize()
                        )
                    }
                    return@LazyColumn
                }
                // Each row is keyed by its MusicInfo, so removing one entry from allData keeps the
                // other rows' state attached to the right items.
                items(allData.size, key = { allData[it] }) {
                    val musicInfo = allData[it]
                    ItemView(musicInfo)
                }
            }
        }
        ShowMoreView()
        ShowRenameDialog()
        fileDeleteManager.DeleteDialogs()
        ShowProgressDialog()
        ShowBatchDeleteDialog()
    }


    @Composable
    private fun ItemView(musicInfo: MusicInfo) {
        // The title shown is the full path, not just the file name.
        val title = musicInfo.path
        val end = musicInfo.duration
        // The date comes from the file on disk at each composition, not from the lastModified
        // value read out of MediaStore.
        val lastModified = File(musicInfo.path).lastModified()


        val date = Date(lastModified)
        // Formats as year/month/day then 24-hour time, in the device's default time zone; it is
        // rebuilt on every composition.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
        val fileBColastModified = format.format(date)
        MusicListItemView(
            title,
            "$end   $fileBColastModified",
            checked = musicInfo.select.value,
            fromUserState = longEdit,
            onItemClick = {
                if (longEdit.value) {
                    // In selection mode a tap flips the entry's select flag and adds it to or
                    // removes it from selectList to match.
                    if (musicInfo.select.value) {
                        selectList.remove(musicInfo)
                        musicInfo.select.value = false
                    } else {
                        if (!selectList.contains(musicInfo)) {
                            selectList.add(musicInfo)
                        }
                        musicInfo.select.value = true
                    }
                } else {
                    // Outside selection mode the entry is passed covertMusicInfo with its path, or
                    // "" when the path is null, before being sent to the player.
                    musicInfo.covertMusicInfo(musicInfo.path ?: "")
                    val intent = Intent()
                    // Putting MusicInfo in an Intent extra requires it to be Parcelable or
                    // Serializable.
                    intent.putExtra("data", musicInfo)
                    intent.putExtra("isShowSave", false)
                    intent.setClass(this, MusicPlayActivity::class.java)
                    startActivity(intent)
                }
            },
            onItemLongClick = ItemViewLongClick(this, musicInfo),
            onActionClick = ItemViewToggleClick(this, musicInfo),
        )
    }

    @Composable
    private fun ShowMoreView() {
        // The sheet is composed only while moreItem holds an entry.
        moreItem.value?.let {
            LocalMusicMoreTabView(
                info = it,
                shareInvoke = { item ->
                    val path = item.path
                    if (!path.isNullOrEmpty()) {
                        // Sharing runs only for an entry with a non-empty path.
                        RecordingListActivityShowMoreView11(this)(item)
                    }
                },
                renameInvoke = { _ -> RecordingListActivityShowMoreView12(this)(it) },
                deleteInvoke = { _ ->
                    val item = it
                    fileDeleteManager.requestDelete(item.path ?: "", item.filename ?: "") {
                        allData.remove(item)
                    }
                },
                editInvoke = { mst, item ->
                    this.item = item
                    this.tools = mst
                    @Suppress("UNCHECKED_CAST")
                    val items = AudioUtils2.getRequiredPermissions(mst.type) as List<String>
                    val title = when (mst.type) {
                        "MAIN" -> getString(R.string.permission_dialog_title_music)
                        "RECORDING" -> getString(R.string.permission_dialog_title_voice)
                        else -> getString(R.string.permission_dialog_title_video)
                    }
                    val desc = getString(R.string.permission_dialog_desc)
                    powerPermissionManager.start(items, title, desc) {
                        // This runs only after all required permissions are granted. A recording
                        // is never a KGM/NCM file, so it goes to the tool as it is
                        // (TimestampParser.prepareForEdit is in no version of the tree).
                        StartToEditToolCallback(this, mst)(item)
                    }
                },
                dismiss = RecordingListActivityShowMoreView15(this))
        }
    }

    @Composable
    private fun ShowProgressDialog() {
        // A loading overlay is composed while showProgressState is true.
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }

    @Composable
    private fun ShowRenameDialog() {
        renameItem.value?.let { musicInfo ->
            val title = FileUtils.getFileNameNoExtension(musicInfo.filename)
            EditDialogView(
                title = getString(R.string.dialog_rename_title),
                hintText = getString(R.string.dialog_rename),
                confirmText = getString(R.string.save),
                placeholder = "",
                text = title,
                dismissListener = RecordingListActivityShowRenameDialog1(this),
                directSaveClick = RecordingListActivityShowRenameDialog2(this),
                confirmClick = RecordingListActivityShowRenameDialog3(musicInfo, this))
        }
    }

    @SuppressLint("CheckResult")
    @Composable
    private fun ShowBatchDeleteDialog() {
        // The message is formatted with selectList.size, so it shows how many entries are
        // selected.
        if (showDeleteDialog.value) {
            DialogPPTip(
                getString(R.string.delete_music_title),
                getString(R.string.delete_music_content, selectList.size),
                onDismissRequest = RecordingListActivityShowBatchDeleteDialog1(this),
                onConfirm = RecordingListActivityShowBatchDeleteDialog2(this))
        }
    }
}
