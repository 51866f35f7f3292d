/*
 * Runs a note-grid composer: a header list of notes sits above a horizontal grid of cells, and the
 * selected cells become audio lanes on a HuaweiAudioEditor timeline that can be played, stopped
 * and exported as audio. initViews builds both grids from the NoteConfig JSON, filling the cells
 * from a draft or as a fresh grid, and wires the play, stop and save buttons. It also loads seven
 * piano samples into the sound pool and copies them into cacheDir. Saving runs in order: storage
 * permission, then the name dialog, then a video ad, then the export, then exportAudioCallback
 * saves the result. The Compose flags showEditDialog, showProgress and progress drive the dialogs,
 * and savePath carries the export target from the dialog to the callback.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.ComposeBeatInfo
import com.garvovex.edit.music.bean.ComposeMusicInfo
import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.adapter.ComposeMusicAdapter
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.SoundEffectPlayer
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.EditDialogView
import notes.NoteConfig
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ComposeMusicActivity : BaseAppCompatActivity<ActivityComposeMusicBinding>() {
    /**
     * Holds the editable cells; itemsSelect, noteItem and the tap callback all work on its items.
     */
    val mAdapter = ComposeMusicAdapter()
    /**
     * Shows the note header parsed from JSON; its only child-click listener does nothing.
     */
    var mColumnAdapter = ComposeMusicAdapter()
    /**
     * Created on first access with the app context and an initialised environment; onDestroy stops
     * it.
     */
    val mEditor: HuaweiAudioEditor by lazy {
        HuaweiAudioEditor.create(Utils.getApp()).apply {
            initEnvironment()
        }
    }
    /**
     * Rows per column in both horizontal grids, so cell i sits in row i % 8 and column i / 8.
     */
    val spanCount = 8
    var playProgress = 0L
    /**
     * True when no cell is selected, despite the name; onBackPressed warns only when this is
     * false.
     */
    val itemsSelect: Boolean
        get() = mAdapter.items.none { it.isSelect }

    /**
     * Picks the cell with the latest startTime, counting null as 0; maxBy throws
     * NoSuchElementException on an empty list.
     */
    private val noteItem: ComposeMusicInfo
        get() = mAdapter.items.maxBy { it.startTime ?: 0L }
    /**
     * Running total of the cell grid's horizontal scroll in pixels, summed from each onScrolled dx
     * and never reset here.
     */
    var scrollerX = 0

    val permissions = arrayListOf<String>()

    /**
     * Runs at construction: from API 33 only READ_MEDIA_AUDIO is requested, below that both
     * external storage permissions are requested.
     */
    init {
        if (AudioUtils2.isApi33OrLater()) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Set just before export and read back in onCompileFinished, so the saved file is the one the
     * export wrote; null until a save is confirmed.
     */
    var savePath: String? = null

    var duration = 0L

    /**
     * Filled by initDraftId.
     */
    var draftId: String? = null

    /**
     * Composed inside composeView; it draws only while showProgress is true and shows the progress
     * percent.
     */
    @Composable
    private fun showProgressDialog() {
        if (showProgress.value) {
            DialogView(
                progress
            )
        }
    }

    /**
     * Turned on when a name is confirmed and turned off when the ad closes unsuccessfully or the
     * saved-file callback runs.
     */
    val showProgress = mutableStateOf(false)
    var showEditDialog = mutableStateOf(false)
    /**
     * Export percent from 0 to 100, written by onCompileProgress.
     */
    private val progress = mutableStateOf(0)

    /**
     * Read once from the "draftData" extra; when it is null, initViews builds a blank grid instead
     * of loading lanes.
     */
    val draftData: ComposeBeatInfo? by lazy {
        intent.getParcelableExtra<ComposeBeatInfo>("draftData")
    }
    val adControl: AdControl = GdtEngine()
    val musicManager = CommonPermissionManager()
    override fun getStatusBarColor(): Pair<Boolean, Int> {
        return Pair(true, R.color.white)
    }

    //存储权限通过后显示保存对话框
    private val requestSavePermission: () -> Unit = {
        showEditDialog.value = true
    }

    override fun getBindings(): ActivityComposeMusicBinding {
        return ActivityComposeMusicBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        musicManager.register(this@ComposeMusicActivity)
        val json = NoteConfig.loadJson(Utils.getApp())

        // Horizontal grid of 8 rows, so items fill each column top to bottom before moving right.
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = mColumnAdapter
        // If the cast fails the list is null, the header stays empty and blank cells get no note
        // or file name.
        val listBeatInfo = GsonUtils.getGson()
            .fromJson<Any>(json, object : TypeToken<List<ComposeMusicInfo?>>() {}.type) as? List<ComposeMusicInfo?>
        mColumnAdapter.submitList(listBeatInfo)
        mColumnAdapter.addOnItemChildClickListener(R.id.cl_column) { _, _, _ -> }

        binding.recyclerView2.layoutManager = GridLayoutManager(this, spanCount, RecyclerView.HORIZONTAL, false)
        binding.recyclerView2.adapter = mAdapter
        val draftList = draftData?.list
        // Example for a blank grid: i = 19 gives row 3 and column 2, so seconds = 2 and type = 3,
        // and the cell takes header entry 3's note and file.
        val items = if (draftList == null) {
            ArrayList<ComposeMusicInfo>().apply {
                // The range 0..1000 is inclusive, so there are 1001 cells: 125 full columns plus
                // one cell in column 125.
                for (i in 0..1000) {
                    val itemBeatInfo = ComposeMusicInfo()
                    val index = i % spanCount
                    val columnIndex = i / spanCount
                    itemBeatInfo.seconds = columnIndex
                    // Row 0 of each column stays a default cell. get() throws if the header list
                    // has fewer than 8 entries.
                    if (index != 0) {
                        itemBeatInfo.type = 3
                        listBeatInfo?.get(index)?.let { column ->
                            itemBeatInfo.note = column.note
                            itemBeatInfo.fileName = column.fileName
                        }
                    }
                    add(itemBeatInfo)
                }
            }
        } else {
            // Lanes are appended on the IO dispatcher after the list is already shown. Each
            // selected cell becomes its own lane, at the start time it was given when tapped
            // (500 ms a column).
            lifecycleScope.launch(Dispatchers.IO) {
                val timeLine = mEditor.timeLine
                draftList.forEach { item ->
                    if (item.isSelect) {
                        // Kept on the item so that a later tap can take it off again
                        item.asset = timeLine.appendAudioLane()
                            .appendAudioAsset(
                                File(cacheDir, item.fileName).path,
                                item.startTime ?: (item.seconds * 500L)
                            )
                    }
                }
            }
            // Draft cells go into a new list and are shown right away, while their lanes are still
            // being added in the background.
            ArrayList<ComposeMusicInfo>().apply {
                addAll(draftList)
            }
        }
        mAdapter.submitList(items)
        // A tap toggles the cell: its sample goes on or off the timeline and the draft follows
        mAdapter.setOnItemClickListener(ComposeMusicCallback(this, 1))

        // Active until the first imageView2 click replaces it.
        mEditor.setPlayCallback(ComposeMusicPlayCallback(this))
        binding.imageView2.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime2: Long = 0
            override fun onClick(v: View) {
                // Debounce: a click within CB_DELAY_TIME_CHANGE of the previous one is dropped,
                // and the timestamp is still refreshed, so a run of rapid taps keeps being
                // dropped.
                val changedMillis =
                    abs(System.currentTimeMillis().minus(lastClickTime2).toInt()).toLong()
                if (changedMillis < AppParams.CB_DELAY_TIME_CHANGE) {
                    // fast click
                    lastClickTime2 = System.currentTimeMillis()
                    return
                } else {
                    lastClickTime2 = System.currentTimeMillis()
                }
                // From the first click on, this logging callback replaces the one set earlier
                // and forwards every event to a ComposeMusicPlayCallback, so playProgress is
                // still updated.
                mEditor.setPlayCallback(object : HuaweiAudioEditor.PlayCallback {
                    private val forward = ComposeMusicPlayCallback(this@ComposeMusicActivity)
                    override fun onPlayProgress(currentTime: Long) {
                        Log.i(this@ComposeMusicActivity::class.java.name, "onPlayProgress: $currentTime")
                        forward.onPlayProgress(currentTime)
                    }

                    override fun onPlayStopped() {
                        Log.i(this@ComposeMusicActivity::class.java.name, "onPlayStopped")
                        forward.onPlayStopped()
                    }

                    override fun onPlayFinished() {
                        Log.i(this@ComposeMusicActivity::class.java.name, "onPlayFinished")
                        forward.onPlayFinished()
                    }

                    override fun onPlayFailed() {
                        Log.i(this@ComposeMusicActivity::class.java.name, "onPlayFailed")
                        forward.onPlayFailed()
                    }

                })
                // Each branch ends in the same playTimeLine(0, 0) call. A paused timeline is
                // stopped first, a playing one is paused first, and any other state plays
                // directly.
                if (mEditor.state == HuaweiAudioEditor.State.PAUSE) {
                    mEditor.stopTimeLine()
                    mEditor.playTimeLine(0, 0)
                } else if (mEditor.state == HuaweiAudioEditor.State.PLAY) {
                    mEditor.pauseTimeLine()
                    mEditor.playTimeLine(0, 0)
                } else {
                    mEditor.playTimeLine(0, 0)
                }
            }
        })
        binding.recyclerView2.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag pauses playback, and only if it is playing; settling
                // and idle states change nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mEditor.state == HuaweiAudioEditor.State.PLAY) {
                        mEditor.pauseTimeLine()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollerX+=dx
            }
        })
        binding.imageView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val changedMillis =
                    abs(System.currentTimeMillis().minus(lastClickTime).toInt()).toLong()
                if (changedMillis < AppParams.CB_DELAY_TIME_CHANGE) {
                    // fast click
                    lastClickTime = System.currentTimeMillis()
                    return
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
                // Stops only from the play or pause state; a click in any other state does
                // nothing.
                if (mEditor.state == HuaweiAudioEditor.State.PLAY || mEditor.state == HuaweiAudioEditor.State.PAUSE) {
                    mEditor.stopTimeLine()
                }
            }
        })
        binding.textView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val changedMillis =
                    abs(System.currentTimeMillis().minus(lastClickTime).toInt()).toLong()
                if (changedMillis < AppParams.CB_DELAY_TIME_CHANGE) {
                    // fast click
                    lastClickTime = System.currentTimeMillis()
                    return
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
                //获取存储权限
                musicManager.start(
                    permissions,
                    getString(R.string.permission_dialog_text),
                    getString(R.string.permission_denied),
                    requestSavePermission
                )
                // Reassigned on every accepted click, after start has been called.
                musicManager.onDenied = {
                    ToastUtils.show("无法存储文件到您的空间:(", Toast.LENGTH_SHORT)
                }
            }
        })
        // The export callback is registered on the instance returned by getInstance, not through
        // the mEditor field.
        HuaweiAudioEditor.getInstance().setExportAudioCallback(exportAudioCallback)

        // The three dialogs are composed together, and the two defined here draw only while their
        // own flag is true.
        binding.composeView.setContent {
            showEditDialog()
            musicManager.PermissionDialogs()
            showProgressDialog()
        }

        // A draft keeps its id; otherwise a new one is made for this session.
        initDraftId()

        //预加载音效池
        val app = Utils.getApp()
        val soundJson = NoteConfig.loadJson(app)
        // The !! throws if the JSON does not parse into a list.
        val listComposeMusicInfo = (GsonUtils.getGson()
            .fromJson<Any>(soundJson, object : TypeToken<List<ComposeMusicInfo>>() {}.type) as? List<ComposeMusicInfo>)!!
        // Entries 1 to 7 match grid rows 1 to 7, which carry notes, and each maps to one piano
        // sample from do to si; entry 0 is skipped.
        for (i in 1..7) {
            val itemBeatInfo = listComposeMusicInfo[i]
            val assetFileName = when(i) {
                1 -> Pair(R.raw.piano_do, "piano_do")
                2 -> Pair(R.raw.piano_re, "piano_re")
                3 -> Pair(R.raw.piano_mi, "piano_mi")
                4 -> Pair(R.raw.piano_fa, "piano_fa")

                5 -> Pair(R.raw.piano_sol, "piano_sol")
                6 -> Pair(R.raw.piano_la, "piano_la")
                7 -> Pair(R.raw.piano_si, "piano_si")
                else -> Pair(R.raw.piano_do, "piano_do")
            }
            // Loaded with priority 1, and the returned id is stored under the entry's note so a
            // note can look up its sample.
            val sampleId = SoundEffectPlayer.soundPool.load(app, assetFileName.first, 1)

            SoundEffectPlayer.soundIds.put(itemBeatInfo.note, sampleId)

            //create file
            val file = File(Utils.getApp().cacheDir, "${assetFileName.second}.mp3")
            val inputStream = Utils.getApp().resources.openRawResource(assetFileName.first)

            if (!file.exists()) {
                val fos = FileOutputStream(file)

                // runCatching swallows read and write errors, and the streams below are closed in
                // either case.
                runCatching {
                    var len: Int
                    val buf = ByteArray(1024)
                    // Copies in 1 KB chunks until read returns a count of 0 or less, which marks
                    // the end of the stream.
                    while (inputStream.read(buf).apply { len = this } > 0) {
                        fos.write(buf, 0, len)
                    }
                }
                inputStream.close()
                fos.flush()
                fos.close()
            } else {
                inputStream.close()
            }
        }

        // An interstitial is shown at the end of setup, and its show callback ignores its
        // arguments.
        AdInterstitialHelper.showInterstitial(
            adControl,
            this,
            adConfig = {
                showCallback = { _, _ -> }
            }
        )
    }

    @Composable
    private fun showEditDialog() {
        // The suggested name is the saveTitle string, an underscore, and the current time as
        // yyyy-MM-dd-HH-mm-ss.
        if (showEditDialog.value) {
            val mainTitle = getString(com.garvovex.edit.music.R.string.saveTitle)
            val nameInput =
                "${mainTitle}_${
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss")
                        .format(Date(System.currentTimeMillis()))
                }"
            EditDialogView(
                title = getString(com.garvovex.edit.music.R.string.composeSucceed),
                hintText = getString(com.garvovex.edit.music.R.string.editSubtitle),
                text = nameInput,
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {
                    showEditDialog.value = false
                },
            ) { name ->
                showProgress.value = true
                showEditDialog.value = false

                // Export runs only if the video ad closes with success; otherwise the progress
                // dialog is hidden and nothing is written.
                adControl.createVideoAdView(this) {
                    closeCallback = { success ->
                        if (success) {

                            val str = "$name.mp3"
                            // The name is made unique within the temp music directory and then
                            // joined with it to form savePath.
                            val fileName = MusicFileUtils.getAvailableFileName(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), str)
                            savePath = "${PathConfig.INSTANCE.getTEMP_MUSIC_PATH()}${File.separator}${fileName}"

                            // Export runs on the IO dispatcher with a fixed 44100 Hz stereo
                            // output.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val audioProperty = HAEAudioProperty()
                                // MP3
                                audioProperty.setEncodeFormat(86017)
                                audioProperty.setSampleRate(44100)
                                audioProperty.setChannels(2) // 需要的输出的声道数目：单声道时 int 值为 1，双声道立体音时 int 值为 2
                                HuaweiAudioEditor.getInstance()
                                    .exportAudio(
                                        audioProperty,
                                        savePath
                                    )
                            }
                        } else {
                            showProgress.value = false
                        }
                    }
                }
            }
        }
    }

    val exportAudioCallback: HuaweiAudioEditor.ExportAudioCallback = object : HuaweiAudioEditor.ExportAudioCallback {
            override fun onCompileProgress(time: Long, duration: Long) {
                // Skips zero duration so there is no division by zero. The value is a percent,
                // e.g. 1500 / 6000 = 25.
                if (duration > 0) {
                    this@ComposeMusicActivity.progress.value = (time * 100 / duration).toInt()
                }
            }

            override fun onCompileFinished() {
                // orEmpty turns a null savePath into a File with an empty name rather than
                // throwing.
                val file = File(savePath.orEmpty())
                // The duration field is passed as text. The callback hides the progress dialog
                // whether or not the save worked, and shows a toast only on success, with the file
                // name put into dcim_path.
                MediaUtils.saveMusicFile(
                    file.name,
                    file,
                    duration.toString(),
                    null
                ) { isSuccess, _ ->
                    if (isSuccess == true) {
                        val text = getString(R.string.dcim_path, file.name)
                        if (!TextUtils.isEmpty(text)) {
                            ToastUtils.show(text, Toast.LENGTH_SHORT)
                        }
                    }
                    showProgress.value = false
                }
            }

            override fun onCompileFailed(errCode: Int, errorMsg: String?) {
                // Error code and message are not used; a ComposeMusicRunnable with argument 0 is
                // posted to the UI thread.
                runOnUiThread(ComposeMusicRunnable(this@ComposeMusicActivity, 0))
            }
        }


    /**
     * The screen is left first, and the toast follows only if some cell is still selected.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!itemsSelect) {
            ToastUtils.show(R.string.tip_music_not_save, Toast.LENGTH_SHORT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the editor after the base teardown.
        mEditor.stopEditor()
    }

    private fun initDraftId() {
        // Uses the draft's id when there is one; with no draft, or a draft without an id, it falls
        // back to a random 16-character string.
        draftId = draftData?.draftId ?: AppConfig.randomString(16)
    }
}
