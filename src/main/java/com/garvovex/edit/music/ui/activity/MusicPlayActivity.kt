/*
 * Plays one audio file passed in through the intent and shows its name, duration and size, with
 * back, play/pause and forward controls plus an optional save-as-copy flow. initContent wires
 * ExoPlayerUtils callbacks into Compose state, and InitViews draws the screen from that state. The
 * player view's onVisualize callback loads the file into the player. The play button first asks
 * for the record-audio permission, then toggles playback and starts or stops a 100 ms Handler loop
 * that copies the position into musicPlayProgress and the SeekBar. Saving runs in order: storage
 * permission, rename dialog, ad, a background copy, then a toast.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.DefaultAdControl
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.ui.theme.c_181818
import com.garvovex.edit.music.ui.theme.c_434242
import com.garvovex.edit.music.ui.theme.c_E605DD92
import com.garvovex.edit.music.ui.theme.dp_0
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_26
import com.garvovex.edit.music.ui.theme.dp_30
import com.garvovex.edit.music.ui.theme.dp_40
import com.garvovex.edit.music.ui.theme.dp_8
import com.garvovex.edit.music.ui.theme.sp_10
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.FormatUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.saveMusicFile
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicDataView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.garvovex.edit.music.widget.PermissionList
import com.garvovex.edit.music.widget.TextBtn
import com.zjy.audiovisualize.view.AudioVisualizeView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@UnstableApi
class MusicPlayActivity : BaseActivity() {

    /**
     * Read lazily from the "data" extra. It stays null when the extra is missing, so every use
     * below goes through ?. or a default.
     */
    val data: MusicInfo? by lazy {
        intent.getParcelableExtra<MusicInfo>("data")
    }
    /**
     * Defaults to true, so the save path and save button show unless the caller passes false.
     */
    private val isShowSave by lazy {
        intent.getBooleanExtra("isShowSave", true)
    }
    val exoPlayerUtils = ExoPlayerUtils()
    /**
     * Compose state: renderEditDialog reads it, so changing it opens or closes the rename dialog.
     */
    var showEditDialog = mutableStateOf(false)
    /**
     * Set from data in initContent and read once the visualizer view exists, to load the player.
     */
    var playerUrl = mutableStateOf<String?>("")
    var playerName = mutableStateOf<String?>("")
    /**
     * True while playing. It picks the pause or play icon, and onDestroy-independent callbacks
     * from the player keep it in step with the player.
     */
    var playerStatus = mutableStateOf(false)
    /**
     * Current position in milliseconds, written only by updateProgress and passed to
     * MusicPlayerView as progress.
     */
    val musicPlayProgress = mutableStateOf(0L)
    /**
     * Shows the loading dialog for the whole save flow. Every branch of the ad callback sets it
     * back to false.
     */
    private val progressDialogState = mutableStateOf(false)
    var adControl: AdControl = DefaultAdControl()

    // 录音权限
    private val recordPermissionManager = CommonPermissionManager()

    private val savePermissionManager = CommonPermissionManager()

    /**
     * Main-thread loop keyed on message 1000. Each run refreshes the progress, then removes any
     * queued 1000 before posting the next one 100 ms later, so at most one tick is pending. It
     * stops only when message 1000 is removed, on pause or in onDestroy.
     */
    val mHandler: Handler =
        Handler(Looper.getMainLooper()) {
            if (it.what == 1000) {
                updateProgress(this)
                mHandler.removeMessages(1000)
                mHandler.sendEmptyMessageDelayed(1000, 100)
            }
            true
        }
    /**
     * Set when MusicPlayerView hands its visualizer to onVisualize; null before that, hence the ?.
     * calls.
     */
    private var audioVisualizeView: AudioVisualizeView? = null
    /**
     * Captured from MusicPlayerView through onSeekBar, so updateProgress can move it directly.
     */
    var seekBar: SeekBar? = null

    @Composable
    override fun InitViews() {
        // Renders the dialogs after the main column, so they draw over it when their state flags
        // are true.
        renderContent()
        renderEditDialog()
        renderProgressDialog()
        recordPermissionManager.PermissionDialogs()
        savePermissionManager.PermissionDialogs()
    }

    /**
     * Registers both permission managers and copies the file path and name into state before any
     * playback starts.
     */
    override fun initContent() {
        savePermissionManager.register(this)
        recordPermissionManager.register(this)
        playerUrl.value = data?.path
        playerName.value = data?.filename
        // When the player is ready, its audio session id goes to the visualizer. At the end of the
        // track, playerStatus becomes false so the play icon shows again.
        exoPlayerUtils.playbackStateChanged = {
            if (it == Player.STATE_READY) {
                // 设置音频
                audioVisualizeView?.c(exoPlayerUtils.player.audioSessionId)
            } else if (it == Player.STATE_ENDED) {
                playerStatus.value = false
            }
        }
        // Keeps playerStatus matching the player's own playing flag, including changes that do not
        // come from the button.
        exoPlayerUtils.playingChanged = {
            playerStatus.value = it
        }
        // The second argument passed to initAd is true.
        adControl.apply {
            initAd(
                this@MusicPlayActivity,
                true,
            )
        }
    }

    /**
     * Rename-and-save dialog. It is drawn only while showEditDialog is true, pre-filled with the
     * file name minus its extension.
     */
    @Composable
    fun renderEditDialog() {
        if (showEditDialog.value) {
            EditDialogView(
                title = getString(R.string.game_str5),
                hintText = getString(R.string.game_str11),
                text = FileUtils.getFileNameNoExtension(data?.path),
                directSaveClick = {
                    showEditDialog.value = false
                },
                dismissListener = {
                    showEditDialog.value = false
                },
                confirmClick = { name ->
                    // 后缀名
                    val ext = FileUtils.getFileExtension(data?.path)
                    progressDialogState.value = true
                    showEditDialog.value = false

                    adControl.createVideoAdView(this@MusicPlayActivity) {
                        // Runs when the ad view closes. Saving happens only if isAdShow is true.
                        // Otherwise the loader is just hidden and no file is written.
                        closeCallback = { isAdShow ->
                            if (isAdShow) {
                                // The copy runs on the IO dispatcher so the file work stays off
                                // the main thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    var resultExt: String? = ext
                                    // If the path has no extension, the MIME type is used with
                                    // "audio/" stripped. For example, type "audio/mpeg" with the
                                    // name "song" gives "song.mpeg".
                                    if (ext.isEmpty()) {
                                        resultExt = data?.type?.replace("audio/", "")
                                    }
                                    val newFileName = "$name.$resultExt"
                                    // Copies the original file under the new name. The callback
                                    // reports success or failure, and in both cases it clears the
                                    // loading dialog.
                                    saveMusicFile(
                                        newFileName,
                                        File(data?.path),
                                        data?.duration,
                                    ) { isSuccess, _ ->
                                        if (isSuccess) {
                                            // The success message is formatted with the name the
                                            // user typed, without the extension.
                                            ToastUtils.showLong(getString(R.string.game_str4, name))
                                        } else {
                                            ToastUtils.showShort(R.string.game_str3)
                                        }
                                        progressDialogState.value = false
                                    }
                                }
                            } else {
                                progressDialogState.value = false
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Releases the player, then clears every pending Handler message so the 100 ms loop cannot
     * read the released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        audioVisualizeView?.d()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Full-screen column: title bar, file info, player, and, when isShowSave is true, the save
     * folder and save button.
     */
    @Composable
    fun renderContent() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            setTitleBar(
                title = getString(R.string.music_str28),
                confirmVisible = false,
                navigationClick = {
                    finish()
                },
            )
            renderMusicData()
            renderMusicPlayer()
            if (isShowSave) {
                Text(
                    text = PathConfig.SAVE_PATH,
                    modifier =
                        Modifier.padding(
                            start = dp_16,
                            top = dp_8,
                            bottom = dp_12,
                        ),
                    color = c_E605DD92,
                    fontSize = sp_10,
                    textAlign = TextAlign.Start,
                )
                // The button does not open the dialog directly. It goes through the storage
                // permission request first.
                TextBtn(
                    getString(R.string.music_str24),
                    backgroundColor = c_E605DD92,
                    marginTop = dp_8,
                    textColor = c_181818,
                    fontSize = sp_10,
                    onClick = {
                        requestSavePermission()
                    },
                )
            }
        }
    }

    /**
     * Builds the info line from the duration and the size in megabytes. For example, 5,242,880
     * bytes converts to 5.0 and is shown through FormatUtils.format with an "M" suffix. A missing
     * size counts as 0.
     */
    @Composable
    fun renderMusicData() {
        val size = data?.size ?: 0L
        val showSize = ConvertUtils.byte2MemorySize(size, MemoryConstants.MB)
        val musicInfo =
            "${getString(R.string.music_str25)}  ${data?.duration}" +
                "  |  ${FormatUtils.format.format(showSize)}M"
        val musicName = data?.filename ?: ""
        MusicDataView(
            start = dp_16,
            end = dp_16,
            descText = musicInfo,
            titleText = musicName,
        )
    }

    @Composable
    fun renderMusicPlayer() {
        // progress comes from musicPlayProgress, so each Handler tick recomposes the player with
        // the new position.
        MusicPlayerView(
            paddingStart = dp_16,
            paddingEnd = dp_16,
            paddingTop = dp_26,
            paddingBottom = dp_0,
            title = data?.filename ?: "",
            progress = musicPlayProgress.value.toLong(),
            duration = data?.duration,
            onProgressChange = {
                val position = it / 100.0f * exoPlayerUtils.player.duration
                exoPlayerUtils.seekTo(position.toLong())
            },
            onSeekBar = {
                seekBar = this
            },
            controls = { renderPlayerButtons(this) },
            onVisualize = {
                audioVisualizeView = this
                playerUrl.value?.let { url ->
                    exoPlayerUtils.setPath(url)
                }
            },
        )
    }

    /**
     * Back, play/pause and forward buttons, laid out inside the player's RowScope.
     */
    @Composable
    private fun renderPlayerButtons(view: RowScope) {
        view.run {
            // 向后按钮
            Box(
                modifier =
                    Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .rotate(180F)
                        .padding(dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Jumps back by the player's seek-back increment, then refreshes at
                            // once so the UI moves even while paused and the loop is stopped.
                            exoPlayerUtils.player.seekBack()
                            updateProgress(this@MusicPlayActivity)
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter =
                        rememberDrawablePainter(
                            AppCompatResources.getDrawable(
                                LocalContext.current,
                                R.drawable.ic_music_edit_previous,
                            ),
                        ),
                    contentDescription = null,
                )
            }
            // Centre button. Horizontal padding spaces it from the side buttons, and the icon
            // follows playerStatus.
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = dp_30,
                            end = dp_30,
                        )
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .padding(dp_10)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Play and pause are both gated behind the record-audio permission
                            // request.
                            requestRecordPermission()
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                val drawable =
                    if (playerStatus.value) {
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_music_edit_pause)
                    } else {
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_music_edit_play)
                    }
                Image(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = null,
                )
            }
            Box(
                modifier =
                    Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(c_434242, CircleShape)
                        .padding(dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Goes through ExoPlayerUtils, unlike the back button, which calls the
                            // player directly. It is followed by the same immediate refresh.
                            exoPlayerUtils.seekForward()
                            updateProgress(this@MusicPlayActivity)
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter =
                        rememberDrawablePainter(
                            AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_music_edit_previous),
                        ),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * The lambda passed to start flips playerStatus and then acts on the new value: if it is true,
     * it starts the tick loop and plays; if it is false, it stops the loop and pauses. The session
     * id is sent to the visualizer again first.
     */
    private fun requestRecordPermission() {
        recordPermissionManager.start(
            listOf(Manifest.permission.RECORD_AUDIO),
            getString(R.string.record_permission_title),
            getString(R.string.record_permission_tip),
        ) {
            audioVisualizeView?.c(exoPlayerUtils.player.audioSessionId)
            playerStatus.value = !playerStatus.value
            if (playerStatus.value) {
                // sendEmptyMessage runs the first tick right away. The Handler then schedules the
                // rest.
                mHandler.sendEmptyMessage(1000)
                exoPlayerUtils.play()
            } else {
                mHandler.removeMessages(1000)
                exoPlayerUtils.pause()
            }
        }
    }

    /**
     * Asks for the permissions from PermissionList.getPerm(). The lambda passed to start opens the
     * rename dialog.
     */
    private fun requestSavePermission() {
        savePermissionManager.start(
            PermissionList.getPerm(),
            getString(R.string.game_str1),
            getString(R.string.music_str2),
        ) {
            showEditDialog.value = true
        }
    }

    /**
     * Reads the position from the activity passed in as an argument, not from this. It stores the
     * position in milliseconds and sets the SeekBar to a whole percent of the duration, so 30,000
     * ms of 120,000 ms becomes 25.
     */
    private fun updateProgress(public: MusicPlayActivity) {
        val pos = public.exoPlayerUtils.player.currentPosition
        public.musicPlayProgress.value = pos
        val progress = (100.0f * pos / public.exoPlayerUtils.player.duration).toInt()
        public.seekBar?.progress = progress
    }

    /**
     * Shows the loading overlay for as long as progressDialogState stays true.
     */
    @Composable
    fun renderProgressDialog() {
        if (progressDialogState.value) {
            DialogViewLoading()
        }
    }
}
