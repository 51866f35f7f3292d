/*
 * Loads one audio file into the Huawei audio editor timeline so the user can preview it, change
 * its speed and pitch, and export the result to a new file. initContent builds the editor, lane
 * and asset and registers play and export callbacks, which report back into the Compose state held
 * here (position, playerStatus, exportProgress, progressVisible). Moving either slider writes its
 * state and then calls applySpeedAndPitch, which sends both factors to the lane and re-reads the
 * duration. Saving runs from the confirm button to the name dialog, then the ad engine's
 * completion, then exportAudio on the IO dispatcher, with the progress dialog shown until a
 * callback hides it. The UI reaches mTimeLine and audioLane through safe calls, so taps made
 * before initContent fills them do nothing.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdEngine
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.ui.theme.C_181818
import com.garvovex.edit.music.ui.theme.C_434242
import com.garvovex.edit.music.ui.theme.Dp_10
import com.garvovex.edit.music.ui.theme.Dp_12
import com.garvovex.edit.music.ui.theme.Dp_16
import com.garvovex.edit.music.ui.theme.Dp_26
import com.garvovex.edit.music.ui.theme.Dp_30
import com.garvovex.edit.music.ui.theme.Dp_40
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.SetProgressView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.zjy.audiovisualize.view.AudioVisualizeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastUtils
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds all editing state as Compose state objects, so callbacks and click handlers can change it
 * and the screen recomposes on its own.
 */
class SpeedAndPitchActivity(): BaseActivity() {
    /**
     * Read lazily from the "data" intent extra; when absent it stays null and the player title
     * falls back to an empty path.
     */
    val data: MusicInfo? by lazy { intent.getParcelableExtra("data") }
    /**
     * Created on first access with the application context, which initContent triggers before any
     * other editor call.
     */
    val mEditor by lazy { HuaweiAudioEditor.create(Utils.getApp()) }
    // 轨道
    var mTimeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null
    var playerStatus = mutableStateOf(false)
    var visualizeView: AudioVisualizeView? = null
    var seekBar: SeekBar? = null
    val position = mutableStateOf(0L)
    val progressVisible = mutableStateOf(false)
    // 进度
    val exportProgress = mutableStateOf(0)
    /**
     * Reads the singleton's timeline and clamps to at least 1 ms, so the percent math in
     * setPositionProgress never divides by zero on an empty timeline.
     */
    val duration: Long
        get() = max(1L, HuaweiAudioEditor.getInstance().timeLine.duration)

    val speedFromUserState = mutableStateOf(false)
    val speedRange = mutableLongStateOf(1000L)
    /**
     * Speed in hundredths: applySpeedAndPitch divides by 100, so 100 means 1.0x and 150 means
     * 1.5x.
     */
    val speed = mutableLongStateOf(100L)

    val pitchFromUserState = mutableStateOf(false)
    val pitchRange = mutableLongStateOf(45L)
    /**
     * Pitch slider value, where 0 maps to factor 1.0; the range of 45 matches the ±45 bounds in
     * calculatePitchFactor.
     */
    val pitch = mutableLongStateOf(0L)

    var showEditDialog = mutableStateOf(false)
    var adControl: AdEngine = GdtEngine();
    /**
     * Keeps the Compose position and the view-based SeekBar in step; the SeekBar takes a 0–100
     * percent, e.g. 30000 ms of 120000 ms gives 25.
     */
    fun setPositionProgress(l: Long) {
        position.value = l
        val i = (l * 100.0f / duration).toInt()
        seekBar?.progress = i
    }

    /**
     * Holds this activity so export progress and completion can update exportProgress and
     * progressVisible.
     */
    var exportAudioCallback: HuaweiAudioEditor.ExportAudioCallback =
        SpeedAndPitchExportCallback(this)

    @Composable
    override fun InitViews() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(C_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(title = getString(R.string.speed_and_pitch), confirmVisible = false) {
                finish()
            }
            // A single item holds the whole panel, so player, sliders and button scroll as one
            // block.
            LazyColumn(
            ){

                items(1) {
                    Column {
                        SetMusicPlayView()
                        SetProgressView(
                            title = getString(R.string.speed),
                            true,
                            50,
                            speedRange,
                            speedFromUserState,
                            speed,
                            {
                                Speed -> speed.longValue = Speed.toLong()
                            },
                            {
                                // Re-applies speed and pitch together, so changing one slider also
                                // resends the other slider's current value.
                                applySpeedAndPitch()
                            }
                        )
                        SetProgressView(
                            title = getString(R.string.pitch),
                            false,
                            -45,
                            pitchRange,
                            pitchFromUserState,
                            pitch,
                            {
                                Pitch -> pitch.longValue = Pitch.toLong()
                            },
                            {
                                applySpeedAndPitch()
                            }
                        )

                        // Opens the name dialog only when initContent managed to create a lane;
                        // otherwise a toast is shown.
                        ConfirmView(
                            text = getString(R.string.confirm_and_create),
                            clickable = {
                                if (audioLane == null) {
                                    val s = getString(R.string.no_audio_data)
                                    if (!TextUtils.isEmpty(s)) {
                                       ToastUtils.show(s, Toast.LENGTH_SHORT)
                                    }
                                } else {
                                    showEditDialog.value = true
                                }
                            }
                        )
                    }
                }}

        }
        // Composed after the Column so the dialogs draw above the page; each shows only while its
        // flag is true.
        showEditDialog()
        showProgressDialog()
        permissionManager.PermissionDialogs()
    }

    /**
     * Order matters: initEnvironment runs before the timeline is read, the lane must exist before
     * the asset is appended, and duration is read last so it includes the appended file.
     */
    override fun initContent() {
        permissionManager.register(this)
        mEditor.initEnvironment()
        mTimeLine = mEditor.timeLine
        audioLane = mTimeLine?.appendAudioLane()
        audioAsset = audioLane?.appendAudioAsset(data?.path, mTimeLine?.currentTime ?: 0)
        HuaweiAudioEditor.getInstance().setPlayCallback(SpeedAndPitchPlayCallback(this))
        HuaweiAudioEditor.getInstance().setExportAudioCallback(exportAudioCallback)
        // Seeds the displayed length; applySpeedAndPitch refreshes it after each change.
        musicDuration.longValue = duration
        adControl.showInterstitial(this)
    }

    /**
     * Stops the editor with the screen so playback and its callbacks do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mEditor.stopEditor()
        this.visualizeView?.d()
    }

    var savePath: String? = null

    /**
     * Completion handler: only a Boolean true first argument shows the saved toast; any other
     * value just hides the progress dialog, which happens in both cases.
     */
    internal class SpeedAndPitchActivityOnCompileFinished(private val activity: SpeedAndPitchActivity) :
        Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            if (p1 == true) {
                val s = activity.getString(R.string.music_has_been_saved)
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.show(s, Toast.LENGTH_SHORT)
                }
            }
            activity.progressVisible.value = false
        }
    }

    @Composable
    fun SetMusicPlayView(){
        val marginStart = Dp_16
        val marginEnd = Dp_16
        val height = Dp_26
        // An empty string stands in for a missing path, so name and display helpers never get
        // null.
        val musicPath = data?.path ?: ""
        val musicName = MusicFileUtils.toDisplayPath(musicPath)
        val durationString = TimeUtils.format(musicDuration.longValue)

        MusicPlayerView(
            paddingStart = marginStart,
            paddingTop = height,
            paddingEnd = marginEnd,
            paddingBottom = 0.dp,
            title = musicName,
            progress = position.value,
            duration = durationString,
            onProgressChange = { time ->
                // 按进度百分比跳转播放位置
                val l1 = (time / 100.0f) * duration
                val l2 = l1.toLong()
                mTimeLine?.currentTime = l2
            },
            onSeekBar = { this@SpeedAndPitchActivity.seekBar = this },
            controls = {
                val backDrawable = AppCompatResources.getDrawable(
                    LocalContext.current,
                    R.drawable.ic_tracks_end,
                )
                val forwardDrawable = AppCompatResources.getDrawable(
                    LocalContext.current,
                    R.drawable.ic_tracks_end,
                )
                Box(
                    modifier = Modifier
                        .height(Dp_40)
                        .width(Dp_40)
                        .background(C_434242, CircleShape)
                        .rotate(180f)
                        .padding(Dp_12)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null) {
                            // 获取当前播放时间
                            var currentTime = HuaweiAudioEditor.getInstance().timeLine.currentTime
                        // 后退3秒（3000毫秒），确保不小于0
                        currentTime = max(currentTime - 3000, 0L)
                        position.value = currentTime
                        // 更新 TimeLine 的当前时间
                        mTimeLine?.currentTime = currentTime
                        // 更新进度条
                        setPositionProgress(currentTime)
                        }
                ){
                    Image(painter = rememberDrawablePainter(backDrawable), contentDescription = null)
                }
                Box(
                    Modifier
                        .padding(start = Dp_30, end = Dp_30)
                        .height(Dp_40)
                        .width(Dp_40)
                        .background(C_434242, CircleShape)
                        .padding(Dp_10)
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null) {
                            // Play/pause goes through the permission manager with RECORD_AUDIO and
                            // its explanation strings, passing requestRecordPermission as the
                            // action to run.
                            permissionManager.start(
                                listOf(Manifest.permission.RECORD_AUDIO),
                                getString(R.string.permission_apply_audio),
                                getString(R.string.permission_info_audio),
                                { requestRecordPermission() })
                        }
                ) {
                    // The icon follows playerStatus, which the toggle and the play callback keep
                    // updated.
                    val resId = if (playerStatus.value) {
                        R.drawable.ci_continupause
                    } else {
                        R.drawable.ic_tracks_start
                    }
                    val playDrawable = AppCompatResources.getDrawable(LocalContext.current, resId)
                    Image(painter = rememberDrawablePainter(playDrawable), contentDescription = null)
                }
                Box(
                    Modifier
                        .height(Dp_40)
                        .width(Dp_40)
                        .background(C_434242, CircleShape)
                        .padding(Dp_12)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ){
                            // 获取当前播放时间
                            var currentTime = HuaweiAudioEditor.getInstance().timeLine.currentTime
                            // 快进3秒（3000毫秒），确保不超过总长度
                            currentTime = min(currentTime + 3000, duration)
                            position.value = currentTime
                            // 更新 TimeLine 的当前时间
                            mTimeLine?.currentTime = currentTime
                            // 更新进度条
                            setPositionProgress(currentTime)
                        }
                ) {
                    Image(painter = rememberDrawablePainter(forwardDrawable), contentDescription = null)
                }
                },
            onVisualize = {
                this@SpeedAndPitchActivity.visualizeView = this
                post { c(0) }
            }
        )
    }

    /**
     * Duration shown by the player, re-read after every changeAssetSpeed call.
     */
    val musicDuration = mutableLongStateOf(0L)

    fun applySpeedAndPitch() {
        // Maps the slider linearly on each side of 0: -45 → 0.1, -22.5 → 0.55, 0 → 1.0, 22.5 →
        // 3.0, 45 → 5.0, so raising pitch stretches much further than lowering it. Values outside
        // ±45 are held at 0.1 or 5.0.
        fun calculatePitchFactor(sliderValue: Float, maxNegativePitchShift: Float = -45f, maxPositivePitchShift: Float = 45f): Float {
            return when {
                // 对于负值，滑块值在 [-45, 0] 范围内
                sliderValue < maxNegativePitchShift -> 0.1f // 超出负值范围的保护
                sliderValue < 0 -> {
                    // 将 [-45, 0] 映射到 [0.1, 1.0]
                    (0.1 + 0.9 * ((sliderValue - maxNegativePitchShift) / abs(maxNegativePitchShift))).toFloat()
                }
                // 对于正值，滑块值在 [0, +45] 范围内
                sliderValue > maxPositivePitchShift -> 5.0f // 超出正值范围的保护
                else -> {
                    // 将 [0, +45] 映射到 [1.0, 5.0]
                    (1.0 + 4.0 * (sliderValue / maxPositivePitchShift)).toFloat()
                }
            }
        }

        // Float division keeps fractions, e.g. 150 / 100 = 1.5.
        val speedFactor = speed.longValue.toFloat() / 100
        val pitchFactor = calculatePitchFactor(pitch.longValue.toFloat())
        // 应用速度和音调变化
        audioLane?.changeAssetSpeed(audioAsset?.index ?: 0, speedFactor, pitchFactor)
        // 更新音乐的总时长
        musicDuration.longValue = duration
    }

    @Composable
    fun showEditDialog(){
        // 展示弹框
        if (showEditDialog.value) {
            // 处理修改音乐名称的逻辑
            val availableBaseName = MusicFileUtils.createUniqueBaseNameFromPath(data?.path)
            EditDialogView(
                title = getString(R.string.save_to_local),
                placeholder = getString(R.string.please_enter_audio_name_hint),
                text = availableBaseName,
                dismissListener = { showEditDialog.value = false },
                directSaveClick = { showEditDialog.value = false },
                confirmClick = { name ->
                    progressVisible.value = true
                    showEditDialog.value = false
                    (adControl as GdtEngine).start(this@SpeedAndPitchActivity) {
                        // The export starts only when the ad flow reports true; false hides the
                        // progress dialog and nothing is written.
                        onComplete = {
                            if (it){
                                val s2 = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
                                val str2 = name + ".mp3"
                                // Asks for a name not yet taken in the temp folder, so an existing
                                // file with the same name is not overwritten.
                                val str = MusicFileUtils.getAvailableFileName(s2, str2)
                                savePath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH() + File.separator + str
                                // Export runs off the main thread; its progress and result arrive
                                // through exportAudioCallback, not through this coroutine.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val property = HAEAudioProperty()
                                    property.setEncodeFormat(86017) // MP3
                                    // Exports 44100 Hz stereo.
                                    property.setSampleRate(44100)
                                    property.setChannels(2)
                                    HuaweiAudioEditor.getInstance().exportAudio(property, savePath)
                                }
                            }else{
                                progressVisible.value = false
                            }
                        }
                    }
                }
            )
        }
    }

    @Composable
    fun showProgressDialog() {
        // The dialog reads exportProgress directly, so export callbacks update it without
        // recomposing this function.
        if (progressVisible.value) {
            DialogView(
                progress = exportProgress
            )
        }
    }


    private val permissionManager = CommonPermissionManager()
    // 播放/暂停切换
    private fun requestRecordPermission() {
        visualizeView?.c(0)

        if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.PLAY) {
            HuaweiAudioEditor.getInstance().pauseTimeLine()
            playerStatus.value = false
        } else {
            if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.COMPILE) {
                val s = getString(R.string.play_is_out_of_bounds)
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.show(s, Toast.LENGTH_SHORT)
                }
                playerStatus.value = false
            } else {
                val currentTime = mTimeLine?.currentTime
                val endTime = mTimeLine?.endTime
                // Restarts from 0 when the cursor sits at the end; if both values are null they
                // compare equal, and the safe call then does nothing.
                if (currentTime == endTime) {
                    mTimeLine?.currentTime = 0
                }
                HuaweiAudioEditor.getInstance()
                    .playTimeLine(mTimeLine?.currentTime ?: 0, mTimeLine?.endTime ?: 0)
                // Set right after the play request, so the icon switches at once rather than
                // waiting for the play callback.
                playerStatus.value = true
            }
        }
    }


}
