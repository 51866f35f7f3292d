/*
 * Loads one audio file into the HMS audio editor's timeline, lets the user preview it with play,
 * pause and three-second seek buttons, sets fade-in and fade-out lengths in whole seconds, and
 * exports the result. initContent sets up the editor environment, appends one audio lane holding
 * one asset, and registers the play and export callbacks. The Compose state fields (position, fade
 * lengths, dialog flags and progress) are shared by the UI and those callbacks, and the screen
 * redraws when they change. Saving goes through a name dialog and then a rewarded ad. Export
 * starts on an IO coroutine only when the reward is granted, and the progress dialog stays open
 * until the export finishes or the reward is refused.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.text.TextUtils
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.c_181818
import com.garvovex.edit.music.ui.theme.c_434242
import com.garvovex.edit.music.ui.theme.dp_10
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_26
import com.garvovex.edit.music.ui.theme.dp_30
import com.garvovex.edit.music.ui.theme.dp_40
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.MusicPlayerView
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.setFadeInView
import com.zjy.audiovisualize.view.AudioVisualizeView
import com.blankj.utilcode.util.Utils
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FadeInFadeOutActivity : BaseActivity() {
    /**
     * Read lazily from the intent extra "data". When the extra is missing, the title falls back to
     * an empty path, the asset is appended with a null path, and both fade views get a duration of
     * 0 seconds.
     */
    val data: MusicInfo? by lazy { intent.getParcelableExtra("data") }
    /**
     * Created on first access, which is the initEnvironment call in initContent. onDestroy stops
     * this same instance.
     */
    val mEditor: HuaweiAudioEditor by lazy { HuaweiAudioEditor.create(Utils.getApp()) }
    /**
     * mTimeLine, audioLane and audioAsset are each filled once in initContent. Callers use safe
     * calls, so a null here makes them skip that step.
     */
    var mTimeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null
    /**
     * visualizeView and seekBar are handed over by MusicPlayerView through onVisualize and
     * onSeekBar. Until then, setPositionProgress updates only positionMs.
     */
    private var visualizeView: AudioVisualizeView? = null
    var seekBar: SeekBar? = null
    /**
     * Built in the reward callback just before exportAudio receives it.
     */
    var savePath: String? = null
    /**
     * True while the UI shows playback as running. It selects the pause or play icon and is
     * reverted when the editor is compiling.
     */
    var playerStatus = mutableStateOf(false)
    /**
     * Declared as AdEngine, but showEditDialog casts it to GdtEngine. Assigning any other engine
     * type makes the save flow throw ClassCastException.
     */
    var adControl: AdEngine = GdtEngine()
    /**
     * Playback position in milliseconds shown by the player view. It is set by the seek buttons,
     * by setPositionProgress, and reset to 0 after each fade change.
     */
    private val positionMs = mutableStateOf(0L)
    /**
     * fadeInMs and fadeOutMs hold milliseconds. Both are sent on every change, so moving one
     * slider keeps the other fade's length.
     */
    private val fadeInMs = mutableStateOf(0)
    private val fadeOutMs = mutableStateOf(0)
    /**
     * Set true in confirmClick. It is cleared by a refused reward or by CompileFinishedCallback.
     */
    val showProgressDialog = mutableStateOf(false)
    val progressState = mutableIntStateOf(0)
    /**
     * Opened by the confirm button only when a lane exists, and closed by any of the edit dialog's
     * three actions.
     */
    var showEditDialog = mutableStateOf(false)

    companion object {
        // Fallback asset index for setAudioAssetFade when audioAsset is null; it is also the
        // argument passed to visualizeView.c.
        const val DEFAULT_INDEX = 0
    }

    /**
     * 获取音频总时长，时长为 0 时返回 1
     */
    fun getDuration(): Long {
        // A null timeline also gives 1, so setPositionProgress and the forward clamp always have a
        // non-zero duration to work with.
        val duration = mTimeLine?.duration
        return if (duration == 0L) 1L else (duration ?: 1L)
    }


    /**
     * Maps milliseconds onto the seek bar's 0–100 scale, truncating with toInt. For example, 15000
     * of 60000 ms gives 15000 × 100 / 60000 = 25. onProgressChange does the inverse.
     */
    fun setPositionProgress(value: Long) {
        this.positionMs.value = value
        val percentage = ((value * 100.0f) / getDuration()).toInt()
        seekBar?.setProgress(percentage)
    }


    /** 获得录音权限后切换播放 / 暂停 */
    private fun requestRecordPermission(): () -> Unit = {
        visualizeView?.c(DEFAULT_INDEX)
        val isPlaying = playerStatus.value
        playerStatus.value = !isPlaying
        if (isPlaying) {
            // isPlaying holds the state before the toggle, so true here means the user pressed
            // pause.
            HuaweiAudioEditor.getInstance().pauseTimeLine()
        } else {
            // While the editor is compiling, playback is not started and only the hint is shown
            // as a toast, skipped if the string is empty.
            if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.COMPILE) {
                // Restores the flag flipped above, so the icon goes back to play.
                playerStatus.value = isPlaying
                val string1 = getString(R.string.sdk_compiling_hint)
                if (!TextUtils.isEmpty(string1)) ToastUtils.show(string1, Toast.LENGTH_SHORT)
            } else {
                // Plays from the timeline's current time to its end time. Either bound falls back
                // to 0 when mTimeLine is null.
                HuaweiAudioEditor.getInstance()
                    .playTimeLine(mTimeLine?.currentTime ?: 0, mTimeLine?.endTime ?: 0)
            }
        }
    }

    @Composable
    private fun setMusicPlayView() {
        // onProgressChange turns the 0–100 seek value back into milliseconds. For example, 40 on a
        // 60000 ms timeline sets currentTime to 24000.
        MusicPlayerView(
            paddingStart = dp_16,
            paddingTop = dp_26,
            paddingEnd = dp_16,
            paddingBottom = 0.dp,
            title = MusicFileUtils.toDisplayPath(data?.path ?: ""),
            duration = data?.duration,
            progress = positionMs.value,
            onProgressChange = {
                mTimeLine?.currentTime =
                    (getDuration() * (it / 100.0f)).toLong()
            },
            onSeekBar = {
                seekBar = this
            },
            controls = {
                val context = LocalContext.current
                val reverseIconDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.icon_reverse_gray)
                val forwardIconDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.icon_reverse_gray)
                Box(
                    modifier = Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(
                            color = c_434242,
                            shape = CircleShape
                        )
                        .rotate(180f)
                        .padding(dp_12)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Rewinds 3000 ms from the editor instance's timeline, clamped at 0,
                            // so a position of 2000 lands on 0. The result is written to
                            // positionMs, to mTimeLine and through setPositionProgress, which also
                            // moves the seek bar.
                            val reverseToTime =
                                maxOf(HuaweiAudioEditor.getInstance().timeLine.currentTime - 3000, 0L)
                            positionMs.value = reverseToTime
                            mTimeLine?.currentTime = (reverseToTime)
                            setPositionProgress(reverseToTime)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = rememberDrawablePainter(reverseIconDrawable),
                        contentDescription = null,
                    )
                }



                Box(
                    modifier = Modifier
                        .padding(start = dp_30, end = dp_30)
                        .height(dp_40)
                        .width(dp_40)
                        .background(
                            color = c_434242,
                            shape = CircleShape
                        )
                        .padding(dp_10)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // requestRecordPermission() is called here to build the play/pause
                            // toggle lambda. That lambda is handed to the permission manager,
                            // together with the tip strings, as the action for RECORD_AUDIO.
                            permissionManager.start(
                                listOf(Manifest.permission.RECORD_AUDIO),
                                getString(R.string.permission_tips),
                                getString(R.string.permission_tips),
                                requestRecordPermission()
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Reading playerStatus here recomposes the button whenever the toggle flips
                    // it. True shows icon_pause_play, and false shows icon_playing.
                    val stopBtnDrawable = if (playerStatus.value) {
                        AppCompatResources.getDrawable(context, R.drawable.icon_pause_play)
                    } else {
                        AppCompatResources.getDrawable(context, R.drawable.icon_playing)
                    }
                    val playPainter = rememberDrawablePainter(stopBtnDrawable)
                    Image(
                        painter = playPainter,
                        contentDescription = null,
                    )
                }

                Box(
                    modifier = Modifier
                        .height(dp_40)
                        .width(dp_40)
                        .background(
                            color = c_434242,
                            shape = CircleShape
                        )
                        .padding(dp_12)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Skips 3000 ms ahead, clamped to getDuration(). At 58000 of 60000 ms
                            // this gives 60000; with no timeline duration it gives 1.
                            val forward =
                                minOf(HuaweiAudioEditor.getInstance().timeLine.currentTime + 3000, getDuration())
                            positionMs.value = forward
                            mTimeLine?.currentTime = (forward)
                            setPositionProgress(forward)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = rememberDrawablePainter(forwardIconDrawable),
                        contentDescription = null,
                    )
                }
            },
            onVisualize = {
                this@FadeInFadeOutActivity.visualizeView = this
                post { c(0) }
            })
    }


    /**
     * Order matters here. permissionManager is registered before the play button can start a
     * request, and initEnvironment runs before timeLine is read. The asset is inserted at the
     * timeline's current time, or at 0 when there is no timeline. The callbacks are registered
     * before the interstitial is shown.
     */
    override fun initContent() {
        permissionManager.register(this)
        mEditor.initEnvironment()
        mTimeLine = mEditor.timeLine
        audioLane = mTimeLine?.appendAudioLane()
        audioAsset = audioLane?.appendAudioAsset(
            data?.path,
            mTimeLine?.currentTime ?: 0
        )
        // Both adapters receive this activity. The export adapter is the exportAudioCallback
        // field.
        HuaweiAudioEditor.getInstance().setPlayCallback(PlayCallbackAdapter(this))
        HuaweiAudioEditor.getInstance().setExportAudioCallback(exportAudioCallback)
        AdInterstitialHelper.showInterstitial(adControl, this@FadeInFadeOutActivity)
    }

    /**
     * Owns the requests started by the play button and the dialogs drawn by PermissionDialogs at
     * the end of InitViews.
     */
    private val permissionManager = CommonPermissionManager()

    /**
     * Registered with the editor in initContent, so replacing this field later does not change the
     * callback already set.
     */
    var exportAudioCallback: HuaweiAudioEditor.ExportAudioCallback = ExportCallbackAdapter(this)

    /** 导出结束：成功时提示，并关闭进度弹窗 */
    internal class CompileFinishedCallback(
        private val activity: FadeInFadeOutActivity
    ) : (Any?, Any?) -> Unit {
        // Parameters are untyped, so only an exact Boolean true counts as success; null or any
        // other value skips the toast. file is not read. The progress dialog closes in every case.
        override fun invoke(success: Any?, file: Any?) {
            if (success == true) {
                val string1 = activity.getString(R.string.sdk_compile_hint)
                if (!TextUtils.isEmpty(string1)) ToastUtils.show(string1, Toast.LENGTH_SHORT)
            }
            activity.showProgressDialog.value = false
        }
    }

    @Composable
    override fun InitViews() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(c_181818)
        ) {
            // The back arrow only finishes the activity. Editor cleanup happens in onDestroy.
            setTitleBar(
                title = getString(R.string.fade_in_fade_out),
                confirmVisible = false,
                navigationClick = { finish() }
            )
            setMusicPlayView()
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(
                    start = dp_16,
                    top = dp_16,
                    end = dp_16,
                    bottom = 0.dp
                )
            ) {
                // Integer division truncates, so 65500 becomes 65. That value is the range given
                // to both fade views, whose chosen values are multiplied by 1000 below.
                val dur = (data?.durationTime ?: 0L) / 1000
                // A fade-in of 3 becomes 3000 ms and is applied together with the current
                // fade-out. The timeline is then rewound to 0, and positionMs mirrors it so the
                // preview restarts from the beginning.
                setFadeInView(
                    titleStr = getString(R.string.fade_in),
                    duration = dur,
                    messageValues = { value ->
                        fadeInMs.value = (value.toLong() * 1000).toInt()
                        audioLane?.setAudioAssetFade(
                            audioAsset?.index ?: DEFAULT_INDEX,
                            fadeInMs.value,
                            fadeOutMs.value
                        )
                        mTimeLine?.currentTime = 0
                        positionMs.value = mTimeLine?.currentTime ?: 0
                    }
                )
                Divider(
                    modifier = Modifier.weight(1F)
                )
                // Same flow for fade-out: the new fade-out length is sent together with the
                // unchanged fade-in length, then both the timeline and the displayed position are
                // reset to 0.
                setFadeInView(
                    titleStr = getString(R.string.fade_out),
                    duration = dur,
                    messageValues = { value ->
                        fadeOutMs.value = (value.toLong() * 1000).toInt()
                        audioLane?.setAudioAssetFade(
                            audioAsset?.index ?: DEFAULT_INDEX,
                            fadeInMs.value,
                            fadeOutMs.value
                        )
                        mTimeLine?.currentTime = 0
                        positionMs.value = mTimeLine?.currentTime ?: 0

                    }
                )
            }

            ConfirmView(
                text = getString(R.string.confirm),
            ) {
                // Without a lane there is nothing to export, so a hint toast is shown and the save
                // dialog never opens.
                if (audioLane == null) {
                    val string1 = getString(R.string.no_more_audio)
                    if (!TextUtils.isEmpty(string1)) ToastUtils.show(string1, Toast.LENGTH_SHORT)
                    return@ConfirmView
                }
                showEditDialog.value = true
            }
        }
        // Each of these composes only while its flag is true.
        showEditDialog()
        showProgressDialog()
        permissionManager.PermissionDialogs()
    }

    @Composable
    fun showEditDialog() {
        if (showEditDialog.value) {
            // The suggested name comes from createUniqueBaseNameFromPath on the source path.
            // directSaveClick only closes the dialog and starts no export. confirmClick shows the
            // progress dialog before the ad appears.
            EditDialogView(
                text = MusicFileUtils.createUniqueBaseNameFromPath(data?.path),
                title = getString(R.string.save),
                hintText = getString(R.string.save_work_file_hint),
                dismissListener = { showEditDialog.value = false },
                directSaveClick = { showEditDialog.value = false },
                confirmClick = {
                    showProgressDialog.value = true
                    showEditDialog.value = false
                    (adControl as GdtEngine).createVideoAdView(this@FadeInFadeOutActivity) {
                        // onReward decides the outcome: true builds the path and exports, while
                        // false only closes the progress dialog.
                        rewardCallback = { onReward ->
                            if (onReward) {
                                val tempMusicPath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
                                // ".mp3" is appended to the entered name before
                                // getAvailableFileName picks a free name in the temp directory.
                                // savePath then joins that directory, File.separator and the
                                // chosen name.
                                val availableFileName =
                                    MusicFileUtils.getAvailableFileName(tempMusicPath, "$it.mp3")
                                savePath =
                                    "${PathConfig.INSTANCE.getTEMP_MUSIC_PATH()}${File.separator}$availableFileName"
                                // The export call runs on the IO dispatcher in lifecycleScope,
                                // keeping it off the main thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // Output is 44100 Hz stereo. The encode format is passed to
                                    // the SDK as the integer shown.
                                    val eae = HAEAudioProperty()
                                    eae.encodeFormat = 86017
                                    eae.sampleRate = 44100
                                    eae.channels = 2
                                    HuaweiAudioEditor.getInstance()
                                        .exportAudio(eae, savePath)
                                }
                            } else {
                                // A refused reward leaves no export running, so the progress
                                // dialog is closed here.
                                showProgressDialog.value = false
                            }
                        }
                    }
                })
        }
    }

    /**
     * The editor instance is stopped after super.onDestroy, and then d is called on the visualizer
     * if one was handed over.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEditor.stopEditor()
        visualizeView?.d()
    }

    @Composable
    fun showProgressDialog() {
        if (showProgressDialog.value) {
            // DialogView receives progressState as its value.
            DialogView(progressState)
        }
    }
}
