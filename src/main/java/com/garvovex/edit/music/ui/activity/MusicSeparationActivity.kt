/*
 * Lets the user preview an audio file passed in the intent, pick which voice or instrument tracks
 * to extract, and run a local audio separation task on it. Playback goes through exoPlayerUtils.
 * Its state callbacks and a main-thread Handler tick feed Compose state (duration, position, play
 * status) and the seek bar captured from MusicPlayerView. Separation follows a fixed order: the
 * confirm button copies the selected tags into separationData and opens the name dialog. That
 * dialog's confirm shows the loading dialog and requests a video ad, and only a successful ad
 * result calls separation with the typed name. The play button goes through a RECORD_AUDIO
 * permission request before it toggles playback.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.huawei.hms.audioeditor.sdk.HAELocalAudioSeparationFile
import com.garvovex.edit.music.R as AudioEditorR
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicSeparationInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.c_181818
import com.garvovex.edit.music.ui.theme.c_434242
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_15
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_26
import com.garvovex.edit.music.ui.theme.dp_30
import com.garvovex.edit.music.ui.theme.dp_40
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioSeparationSaveCallback
import com.garvovex.edit.music.utils.FormatUtils
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicDataView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.garvovex.edit.music.widget.MusicTagAdapter
import com.garvovex.edit.music.widget.TagsLayout
import com.zjy.audiovisualize.view.AudioVisualizeView
import filesize.FileSizeConverter
import toast.ToastUtils
import androidx.compose.ui.unit.dp

@UnstableApi
class MusicSeparationActivity : BaseActivity() {
    /**
     * Null when the intent has no "data" extra. Every use below goes through a safe call, so the
     * screen still builds, with an empty path, no name and a size of zero.
     */
    val data: MusicInfo? by lazy {
        intent.getParcelableExtra("data")
    }
    val exoPlayerUtils = ExoPlayerUtils()

    private var audioVisualizeView: AudioVisualizeView? = null
    /**
     * Filled from data in initContent. A null path leaves the player without a source, because
     * onVisualize calls setPath only for a non-null value.
     */
    var playerUrl = mutableStateOf<String?>("")
    var playerName = mutableStateOf<String?>("")
    /**
     * Tags of the chosen tracks. The confirm button rebuilds this list before the name dialog
     * opens, and separation passes it to the task, so it is filled before any separation starts.
     */
    val separationData: MutableList<String> = ArrayList()
    /**
     * Playback position in milliseconds, written only by updateProgress.
     */
    val musicPlayProgress = mutableStateOf(0L)
    /**
     * Drives the loading dialog. It is set true when a name is confirmed and false when the ad
     * fails or separation reports an error.
     */
    private val progressDialogShown = mutableStateOf(false)
    var showEditDialog = mutableStateOf(false)
    /**
     * True while playing. It is written by the playingChanged callback, by STATE_ENDED, and by the
     * play button, which flips it before it calls play or pause.
     */
    var playerStatus = mutableStateOf(false)
    val adControl: AdControl = GdtEngine()
    /**
     * Formatted text that stays "00:00" until the player reaches STATE_READY.
     */
    val duration = mutableStateOf("00:00")          //时长
    private val permissionManager = CommonPermissionManager()
    /**
     * Each entry pairs a localized label with the tag string sent to the separation task. The list
     * is handed to mAdapter, and selection is kept in each item's isSelect flag.
     */
    val selectItemData = mutableListOf(
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.sound_segment_type_9), "vocals"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.accompaniment), "accomp"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.separation_main), "leadvocals"),
        MusicSeparationInfo(
            Utils.getApp().getString(R.string.sound_separation_select_tag_leadbackacc), "leadbackacc"
        ),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.separation_drums), "drums"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.sound_segment_type_3), "bass"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.separation_guitar), "aguitar"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.separation_electric_guitar), "eguitar"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.separation_brass_string), "brassstring"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.sound_segment_type_8), "string"),
        MusicSeparationInfo(Utils.getApp().getString(AudioEditorR.string.sound_segment_type_1), "piano")
    )

    @Composable
    override fun InitViews() {
        setContentView()
        showEditDialog()
        showProgressDialog()
        permissionManager.PermissionDialogs()
    }

    override fun initContent() {
        // Registered before any click, so requestRecordPermission can start a request later.
        permissionManager.register(this)
        playerUrl.value = data?.path
        playerName.value = data?.filename
        exoPlayerUtils.apply {
            playbackStateChanged = {
                when (it) {
                    // Once media is ready, the visualizer is called with the audio session id and
                    // the duration label is filled from player.duration.
                    Player.STATE_READY -> {
                        audioVisualizeView?.c(player.audioSessionId)
                        duration.value =
                            TimeUtils.formatDuration(exoPlayerUtils.player.duration)
                    }

                    // Resets the flag so the button shows its not-playing icon again when the
                    // track finishes.
                    Player.STATE_ENDED -> {
                        playerStatus.value = false
                    }
                }
            }
            playingChanged = {
                playerStatus.value = it
            }
        }
        adControl.createInterstitial(this) {
        }
    }

    @Composable
    fun setContentView() {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(c_181818)
        ) {
            setTitleBar(getString(R.string.music_separation),
                confirmVisible = false,
                navigationClick = {
                    finish()
                }
            )
            SetScrollerView()
        }
    }

    @Composable
    fun SetScrollerView() {
        LazyColumn {
            // A single item holds the whole page, so it scrolls as one block.
            items(1) {
                setMusicDataView()
                setMusicPlayView()
                showSelectView()
                setConfirmView()
            }
        }
    }

    @Composable
    fun showEditDialog() {
        if (showEditDialog.value) {
            // The suggested name comes from the source path and is recomputed on each
            // recomposition while the dialog is open.
            val defaultFileName =
                MusicFileUtils.createUniqueBaseNameFromPath(data?.path)
            // Dismiss and direct save only close the dialog. Only confirmClick shows the loading
            // dialog and starts the ad, and through it the separation with the typed name.
            EditDialogView(cancelText = getString(R.string.cancel),
                confirmText = getString(R.string.confirm), text = defaultFileName,
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {
                    showEditDialog.value = false
                },
                confirmClick = {
                    progressDialogShown.value = true
                    showEditDialog.value = false
                    playAd(it)
                },
            )
        }
    }

    private fun playAd(name: String) {
        // Separation starts only when the ad reports success. On failure, the loading dialog
        // opened by confirmClick is closed again.
        adControl.createVideoAdView(this) {
            onResult = { success ->
                if (success) {
                    separation(name)
                } else {
                    progressDialogShown.value = false
                }
            }
        }
    }

    private fun separation(name: String) {
        // The temp music folder is used both to pick a free file name for "name.wav" and as the
        // task's output directory. The extension is stripped, so the task receives a base name.
        val path = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
        // 输出分离文件名称
        val fileName = FileUtils.getFileNameNoExtension(
            MusicFileUtils.getAvailableFileName(
                path, "$name.wav"
            )
        )
        // The shared instance gets the tags from separationData before the task starts.
        val separationFile = HAELocalAudioSeparationFile.getInstance()
        separationFile.setInstruments(separationData)
        // 启动音频分离任务
        separationFile.startSeparationTask(
            data?.path, // 待分离的音频文件路径
            path, // 输出分离文件存储路径
            fileName,
            AudioSeparationSaveCallback(
                saveName = name,
                duration = data?.duration,
                success = { seConvertFile ->

                },
                onInitializeError = {
                    this@MusicSeparationActivity.runOnUiThread {
                        // Posted to the UI thread because it changes Compose state. An
                        // initialization error always shows the reason toast and closes the
                        // loading dialog.
                        Toast.makeText(
                            Utils.getApp(),
                            R.string.separation_fail_reason,
                            Toast.LENGTH_SHORT
                        ).show()
                        progressDialogShown.value = false
                    }
                },
                onError = {
                    this@MusicSeparationActivity.runOnUiThread {
                        // Error code -1 closes the loading dialog without a toast. Any other code
                        // also shows the generic failure message.
                        if (it != -1) {
                            ToastUtils.show(R.string.separation_fail,
                                Toast.LENGTH_SHORT
                            )
                        }
                        progressDialogShown.value = false
                    }

                }
            )
        )
    }

    @Composable
    fun showProgressDialog() {
        if (progressDialogShown.value) {
            DialogViewLoading()
        }
    }


    @Composable
    fun setMusicDataView() {
        // Size in megabytes, 0 when data or its size is null.
        val size = FileSizeConverter.toMegabytes(data?.size ?: 0L)
        // Gives, for example, "<tips3>  03:25  |  <size>M", with the size formatted by
        // FormatUtils.
        val showFileSize =
            getString(R.string.tips3) + "  " + duration.value + "  |  " +
                    FormatUtils.format.format(size) + "M"
        val filePath = data?.path ?: ""
        MusicDataView(
            dp_16, end = dp_16, titleText = showFileSize, descText = filePath
        )
    }

    @Composable
    fun setMusicPlayView() {
        // The seek bar reports 0–100, and onProgressChange scales that to milliseconds: 50 on a
        // 200000 ms track seeks to 100000. The seek bar and visualizer views are captured through
        // onSeekBar and onVisualize for later use.
        MusicPlayerView(
            dp_16,
            dp_26,
            dp_16,
            0.dp,
            title = getString(R.string.preview),
            progress = musicPlayProgress.value,
            duration = duration.value,
            onProgressChange = {
                val newPosition = (it / 100.0f) * exoPlayerUtils.player.duration
                exoPlayerUtils.seekTo(newPosition.toLong())
            },
            onSeekBar = {
                this@MusicSeparationActivity.seekBar = this
            },
            controls = {
                val context = LocalContext.current
                val drawableOne = AppCompatResources.getDrawable(context, R.drawable.ic_reset)
                val drawableTwo = AppCompatResources.getDrawable(context, R.drawable.ic_reset)
                Box(
                    Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .rotate(180f)
                        .padding(dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The left button is the reset icon rotated 180 degrees.
                            // updateProgress after the seek syncs the state and seek bar at once
                            // instead of waiting for the next tick.
                            exoPlayerUtils.player.seekBack()
                            updateProgress()
                        }
                ) {
                    Image(rememberDrawablePainter(drawableOne), null)
                }
                Box(
                    Modifier
                        .padding(start = dp_30, end = dp_30)
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .padding(dp_10)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The toggle runs in the callback given to permissionManager.start,
                            // not directly on click.
                            requestRecordPermission()
                        }
                ) {
                    // The icon follows playerStatus: icon_stop_music_play while not playing,
                    // ic_play while playing.
                    val drawableThree = if (!playerStatus.value) {
                        AppCompatResources.getDrawable(context, R.drawable.icon_stop_music_play)
                    } else {
                        AppCompatResources.getDrawable(context, R.drawable.ic_play)
                    }
                    Image(rememberDrawablePainter(drawableThree), null)
                }
                Box(
                    Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .padding(dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Forward uses exoPlayerUtils.seekForward, while back calls
                            // player.seekBack directly. Both resync progress afterwards.
                            exoPlayerUtils.seekForward()
                            updateProgress()
                        }
                ) {
                    Image(rememberDrawablePainter(drawableTwo), null)
                }
            },
            onVisualize = {
                audioVisualizeView = this
                playerUrl.value?.let {
                    // Media is loaded only once the visualizer view exists, so the view is stored
                    // before STATE_READY passes it the session id.
                    exoPlayerUtils.setPath(it)
                }
            },
        )
    }

    // 同步当前播放位置到进度状态和进度条
    private fun updateProgress() {
        // Turns the position into a percent for the seek bar: 30000 ms of a 120000 ms track gives
        // 25. Until MusicPlayerView reports seekBar it is null, and only the state is updated.
        val currentPosition = exoPlayerUtils.player.currentPosition
        musicPlayProgress.value = currentPosition
        val progress = (currentPosition * 100.0f / exoPlayerUtils.player.duration).toInt()
        seekBar?.progress = progress
    }

    private fun requestRecordPermission() {
        // The request shows the given title and description before asking for RECORD_AUDIO.
        permissionManager.start(
            listOf("android.permission.RECORD_AUDIO"),
            getString(R.string.record_audio_permission_title),
            getString(R.string.record_audio_permission_desc)
        ) {
            // Called with the current session id on every toggle, not only on STATE_READY.
            audioVisualizeView?.c(exoPlayerUtils.player.audioSessionId)
            // The old value picks the action, and the flag is flipped first so the icon changes at
            // once. If it was playing, tick message 1000 is removed and playback pauses. Otherwise
            // the tick starts and playback resumes.
            val isPlaying = playerStatus.value
            playerStatus.value = !isPlaying
            if (isPlaying) {
                mHandler.removeMessages(1000)
                exoPlayerUtils.pause()
            } else {
                mHandler.sendEmptyMessage(1000)
                exoPlayerUtils.play()
            }
        }
    }

    @Composable
    fun showSelectView() {
        // TagsLayout takes pixel spacing, so the dp values are converted with the current density
        // and truncated to Int.
        val horizontal = with(LocalDensity.current) { dp_12.toPx() }.toInt()
        val vertical = with(LocalDensity.current) { dp_15.toPx() }.toInt()
        // The factory runs when the view is created, so the adapter, the click listener and the
        // data are wired there once.
        AndroidView(
            factory = {
                TagsLayout(it).apply {
                    setSpacingOrientationH(horizontal)
                    setSpacingOrientationV(vertical)
                    setAdapter(mAdapter)
                    mAdapter.setItemClickListener { view, position, data ->
                        data.isSelect = !data.isSelect
                        mAdapter.dataSetObservable.notifyChanged()
                    }
                    mAdapter.setData(selectItemData)
                }
            }, modifier = Modifier.padding(start = dp_16, top = dp_16, end = dp_16)
        )
    }

    @Composable
    fun setConfirmView() {
        ConfirmView(
            getString(R.string.separation_btn),
            clickable = {
                mAdapter.data.filter { it.isSelect }.let {
                    if (it.isEmpty()) {
                        val tips = getString(R.string.tips17)
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.show(tips, Toast.LENGTH_SHORT)
                        }
                    } else {
                        // Clearing before addAll makes a second confirm replace the earlier choice
                        // rather than append to it. Selecting vocals and drums gives ["vocals",
                        // "drums"] in adapter order.
                        separationData.clear()
                        separationData.addAll(it.map { it.tag })
                        showEditDialog.value = true
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and cleans up the visualizer. Removing every handler message stops
        // the 100 ms tick, so updateProgress no longer reads the released player.
        exoPlayerUtils.release()
        audioVisualizeView?.d()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Property initializers run at construction, so mAdapter and mHandler exist before any
     * composable or click uses them, even though they are declared last.
     */
    val mAdapter = MusicTagAdapter()
    /**
     * Runs on the main looper, so updateProgress touches the player and the seek bar from the UI
     * thread. Returning false leaves the message unmarked, so Handler.handleMessage also runs.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper()) {
        // Message 1000 refreshes the progress and re-posts itself every 100 ms while playing.
        if (it.what == 1000) {
            updateProgress()
            mHandler.sendEmptyMessageDelayed(1000, 100)
        }
        false
    }
    /**
     * Set by MusicPlayerView through onSeekBar and null until then, which updateProgress allows
     * for with a safe call.
     */
    var seekBar: SeekBar? = null
}
