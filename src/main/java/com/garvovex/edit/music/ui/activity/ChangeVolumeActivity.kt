/*
 * Loads one audio file into an audio editor timeline, plays it back, lets the user change its
 * volume and exports the result as a new file. initContent sets up the editor environment, a
 * timeline, one lane and one asset built from the file path in the intent, and registers playback
 * and export callbacks that write into Compose state. InitViews reads that state: the player row
 * shows the position and transport buttons, the slider writes volume into the asset, and the save
 * button opens a name dialog. Saving goes through a video ad, and only when its close callback
 * reports true does the export start on the IO dispatcher, with progress and result shown through
 * a dialog and toasts.
 */
package com.garvovex.edit.music.ui.activity

import android.widget.SeekBar
import android.text.TextUtils

import android.widget.Toast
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
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.appcompat.content.res.AppCompatResources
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
import com.garvovex.edit.music.ad.createInterstitial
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
import com.garvovex.edit.music.utils.CustomMusicScan
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.SetProgressView
import com.garvovex.edit.music.widget.MusicPlayerView
import com.zjy.audiovisualize.view.AudioVisualizeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastUtils
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

class ChangeVolumeActivity : BaseActivity() {

    /**
     * Reads the Parcelable extra "data" once, on first access; it is null when the extra is
     * absent, and every later use goes through safe calls or an empty-path fallback.
     */
    private val dataLazy by lazy { intent.getParcelableExtra("data") as MusicInfo? }
    val data: MusicInfo? get() = dataLazy
    /**
     * The editor is created on the first read of mEditor, which initContent does before anything
     * touches the timeline.
     */
    private val editorLazy: Lazy<HuaweiAudioEditor> = lazy { HuaweiAudioEditor.create(Utils.getApp()) }
    val mEditor: HuaweiAudioEditor get() = editorLazy.value
    /**
     * mTimeLine, audioLane and audioAsset stay null until initContent runs; the save button checks
     * audioLane to decide whether setup worked.
     */
    var mTimeLine: HAETimeLine? = null
    var audioLane: HAEAudioLane? = null
    var audioAsset: HAEAudioAsset? = null
    var audioVisualizeView: AudioVisualizeView? = null
    /**
     * Supplied by MusicPlayerView through onSeekBar and only written to by setPositionProgress, so
     * it stays null until the player view has composed.
     */
    var seekBar: SeekBar? = null
    /**
     * Set just before an export starts and read back in onCompileFinished to scan the written
     * file.
     */
    var savePath: String? = null
    /**
     * True while the timeline is playing; it picks the stop or play icon and is cleared by
     * onPlayFinished.
     */
    var playerStatus = mutableStateOf(false)
    /**
     * Playback position in milliseconds, fed to MusicPlayerView as its progress.
     */
    val positionProgress = mutableLongStateOf(0)
    // Timeline length in ms, never 0 so it can be used as a divisor
    val duration: Long
        get() {
            val e = mTimeLine?.duration ?: 0L
             if (e == 0L)return 1
                return e
        }
    /**
     * Stores the position in ms and converts it to a percent for the seek bar, e.g. 30,000 ms of a
     * 120,000 ms timeline gives progress 25; duration is never 0, so the division is defined.
     */
    private fun setPositionProgress(l: Long) {
        positionProgress.longValue = l
        val progress = (l * 100f / duration).toInt()
        seekBar?.progress = progress
    }

    @Composable
    override fun InitViews() {

        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(
                getString(R.string.audio_volume_adjustment),
                confirmVisible = false,
            ) {
                // The title bar's back action simply closes the screen.
                finish()
            }
            setMusicPlayView()
            Divider(
                Modifier.height(dp_10)
            )
            SetSeekBar()

            ConfirmView (
                text = getString(R.string.save_text),
            ) {
                // audioLane is null when initContent could not create a lane, so saving stops here
                // with an error toast instead of opening the name dialog.
                if (audioLane==null){
                    val msg = getString(R.string.initialization_error)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg, Toast.LENGTH_SHORT)
                    }
                    return@ConfirmView
                }
                showEditDialog.value=true
            }
        }
        // The dialogs are composed outside the Column and draw only while their visibility flags
        // are true.
        showEditDialog()
        showProgressDialog()
        // Draws the dialogs for the permission manager, which register() connected to this
        // activity in initContent.
        permissionManager.PermissionDialogs()
    }

    public override fun initContent() {
        // Registering comes first so the manager is ready before the play button can call start().
        permissionManager.register(this@ChangeVolumeActivity)
        // The environment must be set up before timeLine is read; the lane is then appended and
        // the asset added to it, placed at the timeline's current time, or at 0 when that is null.
        mEditor.initEnvironment()
        mTimeLine = mEditor.timeLine
        audioLane = mTimeLine?.appendAudioLane()
        audioAsset = audioLane?.appendAudioAsset(data?.path, mTimeLine?.currentTime?:0L)
        // Playback progress comes back in ms and updates both the state and the seek bar; only a
        // finished playback resets the play icon, and stop or failure leave playerStatus
        // unchanged.
        HuaweiAudioEditor.getInstance().setPlayCallback(object : HuaweiAudioEditor.PlayCallback {
            override fun onPlayProgress(currentTime: Long) {
                setPositionProgress (currentTime)
            }
            override fun onPlayFinished() {
                playerStatus.value = false
            }
            override fun onPlayStopped() {
            }
            override fun onPlayFailed() {
            }
        })

        HuaweiAudioEditor.getInstance().setExportAudioCallback(exportAudioCallback)
        playerName .value = data?.filename

        // Seeds the volume slider from the asset's gain in percent, e.g. a volume of 1.0 gives
        // 100; with no asset it starts at 0.
        seekProgress.longValue = (audioAsset?.volume?.times(100) ?: 0f).roundToLong()
        // Prepares the interstitial ad for this screen once setup is done.
        adControl.createInterstitial(this@ChangeVolumeActivity, InitContentAdBuilderAction)
    }
    var exportAudioCallback: HuaweiAudioEditor.ExportAudioCallback = object : HuaweiAudioEditor.ExportAudioCallback {
        override fun onCompileProgress(time: Long, duration: Long) {
            // Reports progress as a percent. For example, 30,000 of 120,000 ms gives 25.
            progressValue.intValue = (time * 100 / duration).toInt()
        }

        override fun onCompileFinished() {
            // Scans the file at savePath, shows a success or failure toast depending on the
            // result, and hides the progress dialog only after that callback returns.
            CustomMusicScan.scanAndToChange(this@ChangeVolumeActivity, savePath) { success, _ ->
                if (success) {
                    val msg = getString(R.string.save_success)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg, Toast.LENGTH_SHORT)
                    }
                } else {
                    val msg = getString(R.string.save_failed)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg, Toast.LENGTH_SHORT)
                    }
                }
                progressDialogVisible.value = false
            }
        }

        override fun onCompileFailed(errCode: Int, errorMsg: String) {
            // Hides the progress dialog on failure and shows a save-failed message. The export
            // runs off the main thread, so the message is posted to it.
            progressDialogVisible.value=false
            runOnUiThread {
                val msg = getString(R.string.save_failed)
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg, Toast.LENGTH_SHORT)
                }
            }
        }
    }
    /**
     * Drag state, maximum and value for the volume slider; seekProgress holds the volume in
     * percent.
     */
    val seekDragging = mutableStateOf(false)
    val seekMax = mutableLongStateOf(1000)
    val seekProgress = mutableLongStateOf(100)

    @Composable
    fun SetSeekBar() {
        // The value callback only moves the slider, while the second callback writes the gain into
        // the asset, e.g. 250 becomes setVolume(2.5f) and the seekMax of 1000 becomes 10f.
        SetProgressView(
            "",
            true,
            0,
            seekMax,
            seekDragging,
            seekProgress,
            { newValue ->
                seekProgress.longValue = newValue
            },
            { newProgress ->
                audioAsset?.setVolume(newProgress / 100f)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the editor that initContent set up, since the activity that owned its timeline is
        // gone.
        mEditor.stopEditor()
        audioVisualizeView?.d()
    }

    @Composable
    fun setMusicPlayView() {
        MusicPlayerView(
            paddingStart = dp_16,
            paddingTop = dp_26,
            paddingEnd = dp_16,
            paddingBottom = dp_16,
            title = MusicFileUtils.toDisplayPath(data?.path?: ""),
            progress = positionProgress.value,
            duration = data?.duration,
            onProgressChange = { newProgress -> mTimeLine?.currentTime=(newProgress  / 100f * duration).toLong()},
            onSeekBar = {
                this@ChangeVolumeActivity.seekBar = this
            },
            controls = {
                    Box(
                        modifier = Modifier
                            .height(dp_40)
                            .width(dp_40)
                            .background(c_434242, shape = CircleShape)
                            .rotate(180f)
                            .padding(dp_12)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Steps back 3 seconds, clamped at 0, e.g. 2,000 ms goes to 0; it
                                // moves the timeline first and then syncs the seek bar.
                                val currentTime = HuaweiAudioEditor.getInstance().timeLine.currentTime
                                positionProgress.longValue = max(currentTime - 3000, 0L)
                                mTimeLine?.currentTime=positionProgress.longValue
                                setPositionProgress(positionProgress.longValue)
                            }
                    ) {
                        Image(
                            painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_ffwd)),
                            contentDescription = null,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(start = dp_30, end = dp_30)
                            .height(dp_40)
                            .width(dp_40)
                            .background(c_434242, shape = CircleShape)
                            .padding( dp_10)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Playback toggling runs only through the permission manager,
                                // after it has handled RECORD_AUDIO with the given rationale text.
                                permissionManager.start(
                                    listOf(android.Manifest.permission.RECORD_AUDIO),
                                    getString(R.string.open_record_audio), getString(R.string.open_record_audio)
                                ) { requestRecordPermission() }
                            }
                    ) {
                        Image(
                            painter = rememberDrawablePainter(if(playerStatus.value) { AppCompatResources.getDrawable(LocalContext.current, R.drawable.media_stop) } else { AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_play); }),
                            contentDescription = null,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .height(dp_40)
                            .width(dp_40)
                            .background(c_434242, shape = CircleShape)
                            .padding(dp_12)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                val auditionCurrentTime = HuaweiAudioEditor.getInstance().timeLine.currentTime
                                // Steps forward 3 seconds, clamped at the timeline length, e.g.
                                // 119,000 ms on a 120,000 ms timeline goes to 120,000.
                                positionProgress.longValue = min(auditionCurrentTime + 3000, duration)
                                mTimeLine?.currentTime=positionProgress.longValue
                                setPositionProgress(positionProgress.longValue)
                            }
                    ) {
                        Image(
                            painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_ffwd)),
                            contentDescription = null,
                        )
                    }
            }, onVisualize = {
                audioVisualizeView = this
                post { this.c(0) }
            },

        )
    }

    private fun requestRecordPermission() {
        audioVisualizeView?.c(0)
        // Flips the play flag before acting: a running timeline is paused, and a stopped one
        // either plays from its current time to its end or, while the editor is in COMPILE state,
        // has the flag set back to false with a toast.
        val wasPlaying = playerStatus.value
        playerStatus.value = !wasPlaying
        if (wasPlaying) {
            HuaweiAudioEditor.getInstance().pauseTimeLine()
        } else {
            // While an export is running the timeline is not started, so playback cannot run
            // alongside the export.
            if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.COMPILE) {
                playerStatus.value = false
                val msg = getString(R.string.currently_stitching_pictures)
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg, Toast.LENGTH_SHORT)
                }
            } else {
                HuaweiAudioEditor.getInstance().playTimeLine(mTimeLine?.currentTime?:0L,mTimeLine?.endTime?:0L)
            }
        }
    }

    var showEditDialog = mutableStateOf(false)
    var playerName: MutableState<String?> = mutableStateOf("")
    @Composable
    fun showEditDialog(){
        if (showEditDialog.value) {
            // The name field is filled with the source file's name, read from its path.
            val fileName = com.blankj.utilcode.util.FileUtils.getFileName(data?.path)
            val title = getString(R.string.save_audio)
            val button = getString(R.string.save)
            EditDialogView(
                title = title,
                confirmText = button,
                text = fileName,
                dismissListener = { showEditDialog.value = false },
                directSaveClick = { showEditDialog.value=false },
                confirmClick = {
                    progressDialogVisible.value=true
                    showEditDialog.value = false
                    (adControl as GdtEngine).createVideoAdView(this@ChangeVolumeActivity) {
                        closeCallback = { clicked ->
                            if (clicked) {
                                // The output goes to the temp music folder under the name
                                // getAvailableFileName returns for `it` with an .mp3 extension,
                                // and savePath keeps the full path for the scan after the export.
                                val saveName =MusicFileUtils.getAvailableFileName(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), "$it.mp3")
                                savePath = "${PathConfig.INSTANCE.getTEMP_MUSIC_PATH()}${File.separator}${saveName}"
                                // The export call runs on the IO dispatcher; its progress,
                                // completion and failure come back through exportAudioCallback.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val property = HAEAudioProperty()
                                    // Output is encoded at 44,100 Hz in 2 channels, with the
                                    // format code set as shown.
                                    property.encodeFormat = 86017
                                    property.sampleRate = 44100
                                    property.channels = 2
                                    HuaweiAudioEditor.getInstance().exportAudio(property, savePath)
                                }
                            }else{
                                // Closing the ad without the reward result cancels the save and
                                // hides the progress dialog opened by confirmClick.
                                progressDialogVisible.value=false
                            }
                        }
                    }
                }
            )
        }
    }

    val progressDialogVisible = mutableStateOf(false)
    /**
     * Export percent shown by DialogView, written from onCompileProgress.
     */
    val progressValue = mutableIntStateOf(0)
    @Composable
    fun showProgressDialog() {
        if (progressDialogVisible.value) {
            DialogView(progressValue)
        }
    }


    private val permissionManager = CommonPermissionManager()

    /**
     * The save flow casts this to GdtEngine, so assigning any other AdEngine here would make that
     * cast throw ClassCastException.
     */
    var adControl: AdEngine = GdtEngine()
}
