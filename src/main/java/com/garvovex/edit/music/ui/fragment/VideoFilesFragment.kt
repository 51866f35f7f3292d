/*
 * Lists the device's videos from MediaStore, filters them by a search key, and turns a chosen
 * video into an mp3 after a video ad closes. onInitFastData wires the list, its listeners, the
 * event-bus observers and the Compose dialogs; onInitLazyData then loads the videos. Loading fills
 * allData, and searchFile derives the shown list from allData and searchkey. Compose state
 * (showEditDialog, selectVideo, showProgress, progress) drives two dialogs: a name prompt, then a
 * progress view while extraction runs.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.LocalBindingFragment
import com.garvovex.edit.music.bean.VideoInfo
import com.garvovex.edit.music.databinding.FragmentVideoFilesBinding
import com.garvovex.edit.music.ui.adapter.SelectVideoAdapter
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.SpacesItemDecoration
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class VideoFilesFragment : LocalBindingFragment<ViewBinding>()  {
    /**
     * Copied into the adapter only once, in onInitFastData, so it must be set before that runs;
     * later changes do not reach the adapter.
     */
    var fromType: Int = 0
    val mAdapter: SelectVideoAdapter = SelectVideoAdapter()
    /**
     * Its name seeds the file-name prompt and its path is the extraction source; while null the
     * prompt falls back to a timestamp and the path becomes an empty string.
     */
    var selectVideo = mutableStateOf<VideoInfo?>(null)
    var showEditDialog = mutableStateOf(false)
    /**
     * An empty key shows all of allData at once, with no background work.
     */
    var searchkey = ""
    /**
     * Cancelled at the start of every searchFile call, so an earlier filter is stopped before a
     * newer one starts.
     */
    private var searchJob: Job? = null
    @Composable
    private fun showEditVideo() {
        if (showEditDialog.value) {
            // The base name is trimmed before ".mp3" is added: a video named " clip " gives
            // "clip.mp3", and with no selection it gives the current milliseconds plus ".mp3".
            val default = "${selectVideo.value?.name?:System.currentTimeMillis().toString()}".trim()+".mp3"
            val value = MusicFileUtils.createIndexedFileName(File(PathConfig.INSTANCE.getMUSIC_PATH(), default), false)
            EditDialogView(
                text = value,
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {
                    showEditDialog.value = false
                }, confirmClick = { name ->
                    val fileMp3 = "$name.mp3"
                    if (FileUtils.isFileExists(
                            File(
                                PathConfig.INSTANCE.getMUSIC_PATH(),
                                fileMp3
                            )
                        )
                    ) {
                        // A clash in the music folder returns before showEditDialog is cleared, so
                        // the prompt stays open for another name.
                        val tips = getString(R.string.file_has_exist)
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showShort(tips)
                        }
                        return@EditDialogView
                    }
                    showProgress.value = true
                    showEditDialog.value = false
                    progress.value = 0
                    val activity = requireActivity()
                    (adControl as GdtEngine).createVideoAdView(activity) {
                        // Extraction starts only when the callback gets true; on false only the
                        // progress dialog is hidden.
                        closeCallback = {
                            if (it) {
                                val file =
                                    File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), "$name.mp3")
                                // The three lambdas are passed in order as success, progress and
                                // error handlers; success and error each hide the progress dialog.
                                MediaUtils.extractMusic(selectVideo.value?.path ?: "", file, {
                                    val message = "${file.name} ${PathConfig.SAVE_PATH}"
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showLong(message)
                                    }
                                    showProgress.value = false
                                }, {
                                    // The callback's value (0-100) is the percentage the dialog shows.
                                    progress.value = (it as Number).toInt()
                                }, {
                                    // Reads the string through the application context rather than
                                    // the fragment, so this handler does not need the fragment to
                                    // be attached.
                                    val error = Utils.getApp().getString(R.string.audio_edit_error)
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error)
                                    }
                                    showProgress.value = false
                                })
                            } else {
                                showProgress.value = false
                            }
                        }
                    }

                })
        }
    }

    /**
     * Shared by both dialogs: confirm sets it true and resets progress to 0, and each end of
     * extraction sets it back to false.
     */
    private val showProgress = mutableStateOf(false)
    private val progress = mutableStateOf(0)

    @Composable
    private fun showProgress() {
        if (showProgress.value) {
            // The state object itself is passed, not its value, so the dialog can follow each
            // progress update.
            DialogView(progress)
        }
    }

    override fun getBindings(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentVideoFilesBinding.inflate(inflater, container, false)
    }


    var adControl: AdEngine = GdtEngine()
    override fun onInitFastData() {
        // The binding is always the type inflated by getBindings, so this cast holds.
        val mBinding = binding as FragmentVideoFilesBinding
        // Both dialogs live in one composition; each draws only while its own flag is true.
        mBinding.c.setContent {
            showEditVideo()
            showProgress()
        }
        mBinding.e.setOnRefreshListener(VideoFilesListener(this))

        mBinding.d.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        mAdapter.fromType = fromType
        mBinding.d.setAdapter(mAdapter)
        // The same 12dp, converted to pixels, is used for both spacing arguments.
        val space = SizeUtils.dp2px(12f)
        val decoration = SpacesItemDecoration(space, space)
        (binding as FragmentVideoFilesBinding).d.addItemDecoration(decoration)
        val context = requireContext()
        // Shown whenever the submitted list is empty, which includes a search with no matches.
        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, FrameLayout(context), false))
        mAdapter.setEmptyViewEnable(true)
        mAdapter.addOnItemChildClickListener(R.id.edit, VideoFilesItemClickListener(this))
        mAdapter.setOnItemClickListener(VideoFilesListener(this))
        // One observer class serves all three events, told apart by the index 0, 1 or 2.
        LiveEventBus.get("SEARCH_FILE", Any::class.java).observe(this, VideoFilesObserver(this, 0) )
        LiveEventBus.get("RESET_SEARCH_KEY", Any::class.java).observe(this, VideoFilesObserver(this, 1) )
        LiveEventBus.get("ON_BACK_PRESSED", Any::class.java).observe(this, VideoFilesObserver(this, 2) )

    }


    /**
     * The full, unfiltered result of the last load; searchFile never changes it and always filters
     * from it.
     */
    var allData: List<VideoInfo> = ArrayList()

    /**
     * The first load happens here rather than in onInitFastData.
     */
    override fun onInitLazyData() {
        super.onInitLazyData()
        loadData()
    }
    /**
     * The MediaStore query runs on the calling thread. Refreshing is stopped as soon as searchFile
     * returns, which can be before a background filter has submitted its result.
     */
    fun loadData() {
        val context = Utils.getApp()
        allData = getVideoContent(context)
        searchFile()
        (binding as FragmentVideoFilesBinding).e.setRefreshing(false)
    }

    /**
     * Rows come newest-modified first; rows with a null DATA path or no file there are skipped. A
     * null cursor or no rows gives an empty list.
     */
    private fun getVideoContent(context: Context): ArrayList<VideoInfo> {
        val videos: ArrayList<VideoInfo> = ArrayList<VideoInfo>()
        val thumbColumns = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DISPLAY_NAME,
        )
        val cursor = context.getContentResolver().query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null, "date_modified desc"
        )
        // moveToFirst is false for an empty result, so no row is read.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                if (videoPath != null && FileUtils.isFileExists(videoPath)) {
                    val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    var info: VideoInfo? = VideoInfo()
                    info!!.path = videoPath
                    info.size = duration
                    info.duration = TimeUtils.format(duration)
                    info.thumbPath =videoPath
                    info.addTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)).toLong()
                    info.name =cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    videos.add(info)
                }

            } while (cursor.moveToNext())
        }
        // Safe-call close also covers the case where the query returned null.
        cursor?.close()
        return videos
    }

    fun searchFile() {
        searchJob?.cancel()
        // When the key is empty the list is submitted at once and searchJob stays cancelled.
        if(searchkey.isEmpty()){
            mAdapter.submitList(allData)
            return
        }

        // Filtering runs on the IO dispatcher; only the final submit returns to the main thread.
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            val selectList = arrayListOf<VideoInfo>()
            val matcher = AhoCorasickMatcher()
            // A video is kept when the matcher reports at least one hit in its name; a null name
            // is matched as an empty string.
            allData?.forEach {
                matcher.addPatterns(listOf(searchkey))
                matcher.buildFailureLinks()
                val contains = ArrayList<String>()
                matcher.findMatches(it.name?:"", contains)
                if (contains.isNotEmpty()) {
                    selectList.add(it)
                }
            }
            // The adapter is updated on the main thread, after every video has been checked.
            withContext(Dispatchers.Main){
                mAdapter.submitList(selectList)
            }
        }
    }
    companion object{
        const val ZERO = 0
    }
}
