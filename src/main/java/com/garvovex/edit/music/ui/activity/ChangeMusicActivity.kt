/*
 * Converts the audio file passed in the launch intent to a chosen format, with a preview player on
 * top. The player screen wires ExoPlayerUtils into MusicPlayerView; a main-thread Handler polls
 * the position once a second while playing and pushes it into the Compose state and the SeekBar.
 * Picking a tag sets musicType, and confirm opens a name dialog. Confirming there shows a loading
 * dialog and a video ad. Only if the ad succeeds is the file either copied under the new name or
 * transcoded through AudioUtils2, with toasts reporting the outcome.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ToastUtils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicSeparationInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.garvovex.edit.music.widget.MusicTagAdapter
import com.garvovex.edit.music.widget.TagsLayout
import com.zjy.audiovisualize.view.AudioVisualizeView
import java.io.File

/**
 * 音频转换
 */
@UnstableApi
class ChangeMusicActivity : BaseActivity() {

    /**
     * Read once on first access. Every later use goes through the safe-call, so a missing extra
     * leaves the player without a path and makes the dialog fall back to an empty path.
     */
    val data: MusicInfo? by lazy {
        intent.getParcelableExtra<MusicInfo>("data")
    }
    /**
     * When true and the chosen type equals the source file's extension, saving first tries a plain
     * copy under the new name instead of transcoding. Defaults to false when the extra is absent.
     */
    val kgmOrNcm by lazy {
        intent.getBooleanExtra("kgmOrNcm", false)
    }

    /**
     * 转换类型-默认为mp3
     */
    var musicType = mutableStateOf("mp3")

    /**
     * Owns the player for the whole screen. It is released in onDestroy, so no handler message or
     * click may touch it afterwards.
     */
    val exoPlayerUtils = ExoPlayerUtils()

    //播放状态
    var playerStatus = mutableStateOf(false)

    /**
     * Player position in milliseconds, shown by MusicPlayerView and refreshed by
     * updatePlayProgress.
     */
    private val currentPosition = mutableStateOf(0L)
    /**
     * Conversion progress as a 0..1 fraction: 1f after a successful copy, otherwise the
     * transform's percentage divided by 100.
     */
    private val progress = mutableStateOf(0F)
    /**
     * Controls whether the loading dialog is composed. It is set true before the ad and cleared on
     * every success, failure or ad-failure path.
     */
    private val showProgress = mutableStateOf(false)

    //编辑弹框显示
    var showEditDialog = mutableStateOf(false)

    //广告管理器
    val adControl: AdEngine = GdtEngine()

    /**
     * Registered in initContent and composed through PermissionDialogs, then used by the play
     * button to gate playback on a permission grant.
     */
    private val permissionManager = CommonPermissionManager()

    //标签初始数据
    val selectItemData: List<MusicSeparationInfo> = arrayListOf(
        MusicSeparationInfo("mp3", "mp3"),
        MusicSeparationInfo("wav", "wav"),
        MusicSeparationInfo("flac", "flac"),
        MusicSeparationInfo("wma", "wma"), MusicSeparationInfo(
            "aac", "aac"
        ), MusicSeparationInfo("m4a", "m4a"),
        MusicSeparationInfo("ogg", "ogg")
    )

    //标签adapter
    val mAdapter = MusicTagAdapter()
    /**
     * Captured when MusicPlayerView creates the view. It stays null until then, hence the
     * safe-calls everywhere it is used.
     */
    private var audioVisualizeView: AudioVisualizeView? = null

    /**
     * Captured from MusicPlayerView so the timer can move the thumb. It is null until that
     * callback runs, and writes before that are dropped.
     */
    var seekBar: SeekBar? = null

    //刷新播放进度
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 1000 reschedules itself one second later, forming a repeating tick. It stops
            // only when toggleRecord pauses or onDestroy clears the queue.
            if (msg.what == 1000) {
                updatePlayProgress()
                sendEmptyMessageDelayed(1000, 1000)
            }
        }
    }

    @Composable
    override fun InitViews() {
        // The whole form sits inside one LazyColumn item so it scrolls as a single block. The
        // dialogs are composed after the Column so they draw over it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ThemeColors.C_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(
                getString(R.string.format_convert), confirmVisible = false, navigationClick = {
                    finish()
                })

            LazyColumn(content = {
                items(1) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //设置播放器
                        setMusicPlayView()
                        Text(
                            text = PathConfig.SAVE_PATH,
                            modifier = Modifier.padding(
                                start = Dimens.dp_16,
                                top = Dimens.dp_8,
                                bottom = Dimens.dp_12
                            ),
                            color = ThemeColors.C_E605DD92,
                            fontSize = Dimens.sp_10,
                            textAlign = TextAlign.Start
                        )
                    }
                    showSelectView()
                    //生成文件按钮
                    setConfirmView()
                }
            })
        }
        //显示进度
        showProgressDialog()
        //编辑弹框显示
        showEditDialogView()
        // Composed on every recomposition so the manager can show its rationale or settings
        // dialogs whenever its own state asks for them.
        permissionManager.PermissionDialogs()
    }

    override fun initContent() {

        // Must run before the play button can call permissionManager.start.
        permissionManager.register(this)
        // 设置播放器
        exoPlayerUtils.playbackStateChanged = {
            when (it) {
                // When the player becomes ready, its current audio session id is handed to the
                // visualizer view.
                Player.STATE_READY -> audioVisualizeView?.c(exoPlayerUtils.player.audioSessionId)
                // Reaching the end flips the state to not playing so the button shows the play
                // image again.
                Player.STATE_ENDED -> {
                    //如果播放完成设置为未播放状态
                    playerStatus.value = false
                }

                else -> {}
            }
        }
        // Keeps playerStatus in step with the player's own playing flag, including changes not
        // made through toggleRecord.
        exoPlayerUtils.playingChanged = {
            playerStatus.value = it
        }
    }

    //生成文件
    @Composable
    private fun setConfirmView() {
        ConfirmView(getString(R.string.confirm)) {
            // 点击生成文件按钮
            val selectData = mAdapter.data.filter { it.isSelect }
            if (selectData.isEmpty()) {
                val toastStr = getString(R.string.confirmFormat)
                if (!TextUtils.isEmpty(toastStr)) {
                    ToastUtils.showShort(toastStr)
                }
            } else {
                showEditDialog.value = true
            }

        }
    }

    //播放器
    @Composable
    private fun setMusicPlayView() {
        val padding = Dimens.dp_16
        val height = Dimens.dp_26
        val path = data?.path ?: ""
        MusicPlayerView(
            paddingStart = padding,
            height,
            padding,
            Dimens.dp_0,
            MusicFileUtils.toDisplayPath(path),
            currentPosition.value,
            data?.duration,
            {
                // The callback gets a 0–100 percentage; for example, 50 on a 180000 ms track seeks
                // to 90000 ms.
                val target = ((it / 100f) * exoPlayerUtils.player.duration).toLong()
                exoPlayerUtils.seekTo(target)
            }, {
                // The receiver here is the player's SeekBar, kept so updatePlayProgress can set
                // its progress directly.
                seekBar = this
            },
            {
                val backDrawable =
                    AppCompatResources.getDrawable(LocalContext.current, 2131232079)
                // Both skip buttons load the same drawable; the back button's Box is rotated 180
                // degrees to turn it around.
                val forwardDrawable =
                    AppCompatResources.getDrawable(LocalContext.current, 2131232079)
                //回退
                Box(modifier = Modifier
                    .height(Dimens.dp_40)
                    .width(Dimens.dp_40)
                    .background(ThemeColors.C_434242, CircleShape)
                    .rotate(180F)
                    .padding(Dimens.dp_12)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The position is read straight after the seek so the label and the bar
                        // update without waiting for the next one-second tick.
                        exoPlayerUtils.player.seekBack()
                        updatePlayProgress()
                    }) {
                    Image(painter = rememberDrawablePainter(backDrawable), contentDescription = null)
                }

                //播放/暂停
                Box(modifier = Modifier
                    .padding(start = Dimens.dp_30, end = Dimens.dp_30)
                    .height(Dimens.dp_40)
                    .width(Dimens.dp_40)
                    .background(ThemeColors.C_434242, CircleShape)
                    .padding(Dimens.dp_10)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Play and pause only run after RECORD_AUDIO is granted; the same string
                        // serves as both of the manager's messages.
                        permissionManager.start(
                            listOf(Manifest.permission.RECORD_AUDIO),
                            getString(R.string.permissionForRecord),
                            getString(R.string.permissionForRecord)
                        ) {
                            toggleRecord()
                        }
                    }) {
                    // The image follows playerStatus, so it changes on the optimistic flip in
                    // toggleRecord and on player callbacks.
                    val playDrawable = if (playerStatus.value) {
                        AppCompatResources.getDrawable(LocalContext.current, 2131230987)
                    } else {
                        AppCompatResources.getDrawable(LocalContext.current, 2131232080)
                    }
                    Image(painter = rememberDrawablePainter(playDrawable), contentDescription = null)
                }

                //快进
                Box(modifier = Modifier
                    .height(Dimens.dp_40)
                    .width(Dimens.dp_40)
                    .background(ThemeColors.C_434242, CircleShape)
                    .padding(Dimens.dp_12)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        exoPlayerUtils.seekForward()
                        updatePlayProgress()
                    }) {
                    Image(painter = rememberDrawablePainter(forwardDrawable), contentDescription = null)
                }
            },
            {
                // Runs when the visualizer view is created, which is also when the source path is
                // first given to the player.
                audioVisualizeView = this
                data?.path?.let {
                    exoPlayerUtils.setPath(it)
                }
            }
        )

    }

    //播放控制
    private fun toggleRecord() {
        // The session id is passed again on every toggle, not only when the player becomes ready.
        audioVisualizeView?.c(exoPlayerUtils.player.audioSessionId)
        // The old value is captured before flipping, so the branch below acts on what was
        // happening, while the UI already shows the new state.
        val isPlay = playerStatus.value
        playerStatus.value = !playerStatus.value
        if (isPlay) {
            // Pausing cancels the pending tick so the position stops being polled.
            mHandler.removeMessages(1000)
            exoPlayerUtils.pause()
        } else {
            // Sends the first tick at once; handleMessage then repeats it every second.
            mHandler.sendEmptyMessage(1000)
            exoPlayerUtils.play()
        }
    }

    private fun updatePlayProgress() {
        currentPosition.value = (exoPlayerUtils.player.currentPosition)
        // Percentage of the track played, truncated: 30000 ms of 120000 ms gives 25. The result is
        // written to the SeekBar, not to the progress state.
        val progress: Int =
            (currentPosition.value * 100F / exoPlayerUtils.player.duration).toInt()
        seekBar?.progress = progress
    }

    @Composable
    private fun showSelectView() {
        Text(
            text = getString(R.string.selectType), modifier = Modifier.padding(
                start = Dimens.dp_16, top = Dimens.dp_4
            ), color = Color.White, fontSize = Dimens.sp_16, textAlign = TextAlign.Start
        )
        // TagsLayout is a View and takes pixel spacing, so the dp sizes are converted with the
        // current density and truncated to Int.
        val spacingH = with(LocalDensity.current) { Dimens.dp_12.toPx() }.toInt()
        val spacingV = with(LocalDensity.current) { Dimens.dp_15.toPx() }.toInt()
        // The factory runs only when the view is created, so the adapter data and click listener
        // are set up once, not on every recomposition.
        AndroidView(factory = {
            TagsLayout(it).apply {
                setSpacingOrientationH(spacingH)
                setSpacingOrientationV(spacingV)
                setAdapter(mAdapter)
                //更新标签列表
                mAdapter.data = selectItemData
                // Enforces single choice: all flags are cleared, then only the tapped item is
                // marked. Its tag becomes the target extension.
                mAdapter.setItemClickListener { _, _, item ->
                    //单选
                    mAdapter.data.forEach {
                        it.isSelect = false
                    }
                    item.isSelect = true
                    musicType.value = item.tag
                    // TagsLayout is driven through the adapter's observable, so without this call
                    // the selection highlight would not redraw.
                    mAdapter.dataSetObservable.notifyChanged()
                }
            }
        }, modifier = Modifier.padding(
            start = Dimens.dp_16, top = Dimens.dp_16, end = Dimens.dp_16
        ))

    }

    //显示编辑弹框
    @Composable
    private fun showEditDialogView() {
        if (showEditDialog.value) {
            val path = data?.path ?: ""
            // The suggested name is built from a file in the same folder, with the source's base
            // name and the chosen extension. For /music/song.flac with "mp3" chosen, that is
            // /music/song.mp3.
            val oldName = File(path)
            val newFile =
                File(oldName.parentFile, oldName.nameWithoutExtension + "." + musicType.value)
            EditDialogView(
                title = getString(R.string.combineMusicFiles),
                confirmText = getString(R.string.confirm),
                // The name without extension: confirm adds the chosen type
                text = MusicFileUtils.createUniqueBaseName(newFile),
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {},
                confirmClick = { name ->
                    val file = File(data?.path)
                    if (!file.exists()) {
                        // The source may have been removed since the screen opened; nothing is
                        // started and the dialog stays open.
                        val toast = getString(R.string.notExists)
                        if (!TextUtils.isEmpty(toast)) {
                            ToastUtils.showShort(toast)
                        }
                    } else {
                        //先加载广告
                        showProgress.value = true
                        // The dialog closes before the ad, so the entered name is carried only by
                        // this lambda's parameter.
                        showEditDialog.value = false
                        //展示广告
                        adControl.createVideoAdView(this@ChangeMusicActivity) {
                            // Saving proceeds only on a successful ad result; on failure the
                            // loading dialog is cleared and no file is written.
                            onResult = { success ->
                                if (success) {
                                    val targetName = name + "." + musicType.value
                                    // A same-extension copy is tried only in the kgmOrNcm case. If
                                    // the copy reports anything but true, conversion runs instead
                                    // with the same name.
                                    if (kgmOrNcm && musicType.value == file.extension) {
                                        //开始复制文件--直接复制改名
                                        MediaUtils.saveMusicFile(
                                            targetName,
                                            file,
                                            data?.duration,
                                            null
                                        ) { isSuc, _ ->
                                            if (isSuc == true) {
                                                progress.value = 1f
                                                val toast = getString(R.string.changeSuc)
                                                if (!TextUtils.isEmpty(toast)) {
                                                    ToastUtils.showShort(toast)
                                                }
                                                showProgress.value = false
                                            } else {
                                                // Fallback when the direct copy fails; the loading
                                                // dialog stays up until convertFile reports its
                                                // result.
                                                convertFile(targetName)
                                            }
                                        }
                                    } else {
                                        // Every other case, including a chosen type equal to the
                                        // extension when kgmOrNcm is false, transcodes.
                                        convertFile(targetName)
                                    }
                                } else {
                                    // Ad failure only hides the loading dialog; the edit dialog is
                                    // not reopened.
                                    showProgress.value = false
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    //显示进度弹框
    @Composable
    private fun showProgressDialog() {
        // Overlay shown from the start of the ad until the copy or conversion finishes.
        if (showProgress.value) {
            DialogViewLoading()
        }
    }

    //开始转换文件
    private fun convertFile(newName: String?) {
        // Falls back to an empty path when no data was passed.
        val dataPath = data?.path ?: ""
        //文件转换
        AudioUtils2.transformAudio(
            dataPath,
            data?.duration,
            newName,
            {
                // The first lambda runs on success, the second gets a numeric percentage and the
                // third handles failure. Each end path clears the loading dialog.
                val toast = getString(R.string.changeSuc)
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.showShort(toast)
                }
                showProgress.value = false
            }, {
                // Percentage mapped to a fraction, so 45 becomes 0.45.
                progress.value = it / 100F
            }, {
                showProgress.value = false
                val toast = getString(R.string.changeFail)
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.showShort(toast)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the handler queue is cleared. A tick already queued must
        // not call updatePlayProgress after this point.
        exoPlayerUtils.release()
        audioVisualizeView?.d()
        // Passing null removes every pending message and callback, which ends the one-second
        // polling loop.
        mHandler.removeCallbacksAndMessages(null)
    }

}
