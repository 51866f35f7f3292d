/*
 * Plays one audio file passed in the intent with a visualizer, and turns it into a noise-reduced
 * copy through the HMS audio editor SDK. Compose state fields drive the screen: playerStatus picks
 * the play or pause icon, playPosition and the captured SeekBar show progress, and showEditDialog,
 * progressVisible and progressValue gate the dialogs. While playing, a main-looper handler polls
 * the player every 100 ms, and ExoPlayerUtils callbacks keep playerStatus in step with the player.
 * Conversion runs in this order: Confirm opens the rename dialog, its confirm shows progress and a
 * video ad, and a true ad close status starts getReductionFileConversion, whose callbacks hide the
 * progress dialog and toast.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ThreadUtils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.huawei.hms.audioeditor.sdk.HAENoiseReductionFile
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.ChangeSoundSaveCallback
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.zjy.audiovisualize.view.AudioVisualizeView
import toast.ToastUtils

/**
 * 降噪
 */
@UnstableApi
class MusicNoiseReductionActivity : BaseActivity() {

    /**
     * Becomes true before the ad is shown. It becomes false on a false ad status, a missing path,
     * success or failure, and it gates renderProgress.
     */
    val progressVisible = mutableStateOf(false)
    /**
     * Holds the percent (0–100), shared by reference with DialogView.
     */
    val progressValue = mutableStateOf(0)
    /**
     * Set by the Confirm button. Cleared by dismiss, direct save or confirm in the rename dialog.
     */
    var showEditDialog = mutableStateOf(false)
    val exoPlayerUtils = ExoPlayerUtils()

    /**
     * True while playing. It is flipped by the play button, mirrored from playingChanged and reset
     * on STATE_ENDED.
     */
    var playerStatus = mutableStateOf(false)
    /**
     * Position in milliseconds read from player.currentPosition. It is passed to MusicPlayerView
     * on each recomposition.
     */
    val playPosition = mutableStateOf(0L)

    /**
     * May be null. The display path then falls back to an empty string, and no file is loaded or
     * converted.
     */
    val data by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    /**
     * Captured from MusicPlayerView through onSeekBar. It is null until then, so
     * updatePlaybackProgress skips the bar in that case.
     */
    var seekBar:SeekBar? = null

    /**
     * Must remain a GdtEngine, because renderEditDialog casts it to GdtEngine to build the video
     * ad.
     */
    var adControl: AdEngine=GdtEngine()

    @Composable
    override fun InitViews() {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ThemeColors.c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            setTitleBar(getString(R.string.title_denoise)) { finish() }
            renderMusicPlayView()

            Text(
                text = PathConfig.SAVE_PATH,
                modifier = Modifier
                    .padding(start=Dimens.dp_16, top=Dimens.dp_8, end=Dimens.dp_16)
                    .fillMaxWidth(),
                color=ThemeColors.c_E605DD92,
                fontSize = Dimens.sp_8,
                textAlign=TextAlign.Start,
            )

            // Only opens the rename dialog. Conversion starts from that dialog's confirm action.
            ConfirmView(getString(R.string.Confirm)) {
                showEditDialog.value = true
            }
        }
        // Both dialogs compose only while their state flags are true.
        renderEditDialog()
        renderProgress()

        permissionManager.PermissionDialogs()
    }

    val permissionManager= CommonPermissionManager()

    // 播放时定时刷新播放进度
    val mHandler: Handler = Handler(Looper.getMainLooper()){
        // Message 1000 is the polling tick. Each handled tick refreshes progress and re-posts
        // itself after 100 ms, so one sendEmptyMessage(1000) keeps polling until
        // removeMessages(1000) or onDestroy clears the queue.
        if (it.what == 1000) {
            ThreadUtils.runOnUiThread { updatePlaybackProgress()  }
            mHandler.sendEmptyMessageDelayed(1000, 100)
        }

        // Returning false means the Handler also runs its own handleMessage after this callback.
        false
    }

    override fun initContent() {
        permissionManager.register(this)
        // Once the player is ready, the visualizer is bound to its audio session id. When playback
        // ends, playerStatus resets so the play icon shows again.
        exoPlayerUtils.playbackStateChanged = {
            if (it == Player.STATE_READY) {
                visualizeView?.c(exoPlayerUtils.player.audioSessionId)
            } else if (it == Player.STATE_ENDED) {
                playerStatus.value=false
            }
        }
        //播放中
        exoPlayerUtils.playingChanged = {
            playerStatus.value=it
        }

        // Shown once, when the content is initialised.
        adControl.showInterstitial(this)
    }

    var visualizeView: AudioVisualizeView? = null

    @Composable
    fun renderMusicPlayView(){
        val path = data?.path ?: ""
        val name = MusicFileUtils.toDisplayPath( path)
        val duration = data?.duration
        // onProgressChange maps a 0–100 percent to milliseconds; for example, 25 with a 200000 ms
        // duration seeks to 50000. onVisualize stores the visualizer view and loads the file into
        // the player only when data has a path.
        MusicPlayerView(Dimens.dp_16, Dimens.dp_26, Dimens.dp_16, 0.dp,
            name,
            playPosition.value,
            duration,
            onProgressChange = {
                val i = (it / 100f * exoPlayerUtils.player.duration).toLong()
                exoPlayerUtils.seekTo(i)
            },
            onSeekBar = {
                this@MusicNoiseReductionActivity.seekBar = this
            },
            controls = {
                // 定义图片资源
                val backDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_skip)
                val forwardDrawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_skip)

                //快退
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .rotate(180f)
                        .padding(Dimens.dp_12)
                        .clickable(interactionSource = interactionSource, indication = null) { // 点击事件
                            // Progress is refreshed at once rather than on the next tick, so the
                            // display also moves while paused.
                            exoPlayerUtils.player.seekBack()
                            updatePlaybackProgress()
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = rememberDrawablePainter(backDrawable),
                        contentDescription = null,
                    )
                }


                //播放,暂停
                val playInteractionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .padding(start =Dimens.dp_30,end=Dimens.dp_30,)
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .padding(Dimens.dp_10)
                        .clickable(interactionSource = playInteractionSource, indication = null) {
                            // The toggle runs only after RECORD_AUDIO is granted. It rebinds the
                            // visualizer, flips playerStatus, and starts or stops the polling tick
                            // together with play or pause.
                            permissionManager.start(
                                listOf(
                                    Manifest.permission.RECORD_AUDIO
                                ),
                                getString(R.string.microphone_permission),
                                getString(R.string.reject)
                            ) {
                                visualizeView?.c(exoPlayerUtils.player.audioSessionId)
                                val value = !playerStatus.value
                                playerStatus.value =value
                                if(!value) {
                                    // Dropping the pending tick ends the polling loop, because
                                    // nothing re-posts it.
                                    mHandler.removeMessages(1000)
                                    exoPlayerUtils.pause()
                                }else{
                                    // One message starts the self-repeating tick described in the
                                    // handler.
                                    mHandler.sendEmptyMessage(1000)
                                    exoPlayerUtils.play()
                                }
                            }
                        },
                    contentAlignment =Alignment.TopStart,
                    ) {
                    // The icon follows playerStatus, so every change to that state swaps play and
                    // pause.
                    val data=if (playerStatus.value){
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_pause)
                    }else{
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_play)
                    }
                    Image(
                        painter =rememberDrawablePainter(data),
                        contentDescription =null,
                    )
                }

                //快进
                val forwardInteractionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .height(Dimens.dp_40)
                        .width(Dimens.dp_40)
                        .background(ThemeColors.c_434242, CircleShape)
                        .padding(Dimens.dp_12)
                        .clickable(interactionSource = forwardInteractionSource, indication = null) {
                            // As with skipping back, progress is refreshed straight after the
                            // seek.
                            exoPlayerUtils.seekForward()
                            updatePlaybackProgress()
                        },
                    contentAlignment =Alignment.TopStart,
                    ) {
                    Image(
                        painter =rememberDrawablePainter(forwardDrawable),
                        contentDescription =null,
                    )
                }
            },

            onVisualize = {
                visualizeView=this

                data?.path?.let {path->
                    exoPlayerUtils.setPath(path)
                }
            }
        )
    }

    /**
     * 更新播放进度
     */
    private fun updatePlaybackProgress() {
        // Converts the position to a bar percent; for example, 30000 ms of 120000 ms sets progress
        // to 25.
        val currentPosition = exoPlayerUtils.player.currentPosition
        playPosition.value=currentPosition
        seekBar?.progress = (currentPosition * 100.0f / exoPlayerUtils.player.duration).toInt()
    }


    /**
     * Stops the player and the visualizer, and clears every pending tick so none runs after
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        visualizeView?.d()
        mHandler.removeCallbacksAndMessages(null)
    }

    @Composable
    fun renderEditDialog() {
        if (showEditDialog.value) {
            // The suggested name is derived from the source path and shown as the editable text.
            val name = MusicFileUtils.createUniqueBaseNameFromPath(data?.path)
            // Dismiss and direct save only close the dialog. The trailing lambda receives the
            // entered name as it and starts the ad-gated conversion.
            EditDialogView(getString(R.string.Rename), placeholder = getString(R.string.InfoEdit), text = name, dismissListener = {
                showEditDialog.value = false
            }, directSaveClick = {
                showEditDialog.value = false
            }) {
                // The progress dialog is shown before the ad, so it is already visible while the
                // ad plays and conversion runs.
                progressVisible.value = true
                showEditDialog.value = false
                (adControl as GdtEngine).createVideoAdView(this) { closeCallback = { status ->
                    if (status) {
                        // Only a true close status converts, using the name entered in the dialog.
                        getReductionFileConversion(it)
                    }else{
                        progressVisible.value=false
                    }
                } }
            }
        }
    }

    /**
     * 获取降噪后的数据
     */
    fun getReductionFileConversion(fileName:String) {
        //获取降噪文件
        if (data?.path == null) {
            // With no path, only the progress dialog is hidden, and the let below does nothing.
            progressVisible.value = false
        }
        data?.path?.let { path ->
            val tempPath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
            // Each conversion creates its own SDK file object.
            val file = HAENoiseReductionFile()
            file.applyAudioFile(
                path,
                tempPath,
                MusicFileUtils.getAvailableFileName(tempPath, fileName),
                ChangeSoundSaveCallback(fileName, data?.duration,
                    onSuccess = {
                        progressVisible.value = false
                        runOnUiThread {
                            // On success, the toast shows the configured save path, and only when
                            // that path is non-empty.
                            val text = PathConfig.SAVE_PATH
                            if (!TextUtils.isEmpty(text)) {
                                ToastUtils.show(text, Toast.LENGTH_LONG)
                            }
                        }
                    },
                    onProgress = {
                        progressValue.value = it
                    },
                    onFail = {
                        runOnUiThread {
                            // A failure code of -1 shows no toast. Any other code shows the
                            // edit_fail message when it is non-empty.
                            if (it != -1) {
                                val desc = getString(R.string.edit_fail)
                                if (!TextUtils.isEmpty(desc)) {
                                    ToastUtils.show(desc, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                        progressVisible.value = false
                    }
                )
            )
        }
    }

    @Composable
    fun renderProgress() {
        // DialogView reads progressValue directly, so onProgress updates reach the dialog while it
        // is visible.
        if (progressVisible.value) {
            DialogView(progressValue)
        }
    }

}
