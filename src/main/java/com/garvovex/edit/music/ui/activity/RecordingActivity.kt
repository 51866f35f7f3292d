/*
 * Runs the recording screen: a Compose UI with a live waveform, elapsed time, denoise and
 * input-source options, and stop, record and save buttons, all reading shared state in
 * RecordingManager and RecordController. When content is set up, the activity installs an FFT
 * listener that repaints whichever visualizer view is current and picks the float-button icon from
 * whether the background float is showing. It also moves plain files from the external
 * GarvoVexRecording folder into the app's recording folder. Recomposition reads RecordingManager's
 * recording, paused and elapsedTime values, switching between a fixed-height live visualizer and
 * an idle one. Leaving goes through handleBackPress, which either releases the recorder and
 * finishes or raises a confirm dialog.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.os.Environment
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import com.blankj.utilcode.util.FileUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.CustomSwitch
import com.garvovex.edit.music.widget.DialogPPTip
import com.zjy.audiovisualize.view.ReflectVisualizeView
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import java.io.File

class RecordingActivity : BaseActivity() {

    /**
     * Points at the most recently created visualizer view: both AndroidView factories overwrite
     * it, so it changes each time the screen swaps between the live and idle views. It stays null
     * until the first factory runs, hence the safe calls in the FFT listener and in
     * releaseRecorder.
     */
    var visualizer: ReflectVisualizeView? = null
    /**
     * Drawable id for the float button's icon, read by painterResource during composition.
     * initContent overwrites the starting value, so the initializer only applies before
     * initContent runs.
     */
    var showFloatIcon: MutableIntState = mutableIntStateOf(R.drawable.ic_recording_done)
    /**
     * Set to true by handleBackPress and back to false by the dialog's confirm action;
     * ShowBackDialog shows the dialog only while it is true.
     */
    var showBackDialog: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    override fun InitViews() {
        // LaunchedEffect(Unit) runs once when InitViews enters composition. Registering with the
        // activity as lifecycle owner removes this callback when the activity is destroyed.
        LaunchedEffect(Unit) {
            onBackPressedDispatcher.addCallback(this@RecordingActivity) {
                // 处理系统返回事件
                handleBackPress(this@RecordingActivity)
            }
        }
        SideEffect(RecordingActivityInitViews1(this))
        RecordingScreen()
        ShowBackDialog()
        // Called on every recomposition of InitViews, not once, so the recorder format is set back
        // to MP3 each time this runs.
        RecordController.recordManager.changeFormat(RecordConfig.RecordFormat.MP3)
    }

    override fun initContent() {
        onBackPressedDispatcher.addCallback(RecordingBackCallback(this))

        // The listener ignores the FFT bytes and type and only asks the current visualizer to
        // redraw. postInvalidate is used because it can be called from a non-UI thread, while
        // invalidate must run on the UI thread.
        RecordingManager.setRecordFftDataListener = object : RecordingManager.SetRecordFftDataListener {
            override fun onFftData(fftData: ByteArray, type: Int) {
                visualizer?.postInvalidate()
            }
        }

        // If the background float is already showing, the button starts with the done icon;
        // otherwise it starts with the recording icon.
        if (RecordingManager.isFloatShowing()){
            showFloatIcon.intValue = R.drawable.ic_recording_done
        }else{
            showFloatIcon.intValue = R.drawable.bottom_baseline_recording
        }

        // 将外部存储 GarvoVexRecording 目录中的文件移动到应用录音目录
        val externalDir = File(
            Environment.getExternalStorageDirectory().path,
            "GarvoVexRecording"
        )
        val internalDir = File(
            PathConfig.INSTANCE.garvoVexRecording
        )

        // listFiles returns null when the folder does not exist or cannot be read, and the safe
        // call then skips the move. Subfolders are left where they are; only entries that are
        // plain files are moved.
        externalDir.listFiles()?.forEach {
            if (it.isFile) {
                // Each file keeps its own name inside the app recording folder.
                val targetFile = File(internalDir, it.name)
                FileUtils.move(it,targetFile)
            }
        }
    }

    @Composable
    fun RecordingScreen() {
        // The effect is keyed on both flags, so it is cancelled and started again whenever
        // recording or paused changes, for example when a pause flips paused from false to true.
        LaunchedEffect(RecordingManager.recording.value, RecordingManager.paused.value) {
            RecordingActivityRecordingScreen1().invoke(this)
        }

        Surface(modifier = Modifier.fillMaxSize(), color = ThemeColors.C_181818) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // 顶部工具栏
                    TopBar()

                    // The live view appears only while actively recording. For example,
                    // recording=true with paused=true, or recording=false, falls through to
                    // AudioVisualizer.
                    if (RecordingManager.recording.value && RecordingManager.paused.value.not()) {
                        // The factory runs each time this branch enters composition. Switching
                        // branches builds a new view and overwrites visualizer, so the FFT
                        // listener always repaints the view that is on screen.
                        AndroidView(
                            modifier = Modifier.fillMaxWidth().height(Dimens.dp_58),
                            factory = { ctx ->
                                visualizer = ReflectVisualizeView(ctx)
                                visualizer!!
                            }
                        )
                    }else{
                        // This is called with the default Modifier, so unlike the live branch it
                        // gets no fillMaxWidth or fixed height.
                        AudioVisualizer()
                    }

                    // 计时显示与设置
                    TimerDisplay(time = RecordingManager.elapsedTime.longValue)

                    // 底部控制条
                    BottomBar(
                        recording = RecordingManager.recording.value,
                        paused = RecordingManager.paused.value,
                        onRecordToggle = RecordingActivityRecordingScreen2Item1Item4,
                        onStop = RecordingActivityRecordingScreen2Item1Item5,
                        onSave = {
                            // Cleared so RecordingCallback(1) keeps the result; it resets the state.
                            RecordingManager.clickReset = false
                            RecordController.stopRecording()
                            RecordingManager.setRecordFftDataListener = null
                            finish()
                        }
                    )
                }
                // 浮窗按钮: opens or closes the background recording float; its icon follows showFloatIcon.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Dimens.dp_60)
                        .size(Dimens.dp_64)
                        .clip(CircleShape)
                        .background(ThemeColors.C_242424)
                        .clickable { RecordingManager.showFloat(ShowFloatCallback(this@RecordingActivity)) },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon follows showFloatIcon.intValue, so any code that writes that state
                    // changes the button without other wiring.
                    Icon(
                        painter = painterResource(id = showFloatIcon.intValue),
                        contentDescription = "Stop",
                        tint = Color.White,
                        modifier = Modifier.size(Dimens.dp_28)
                    )
                }
            }
        }
    }

    /**
     * Lists the two input sources as selectable rows and saves the choice in PrefsStore under
     * SET_AUDIO_SOURCE as the strings "MIC_ONLY" or "MIC_AND_INTERNAL".
     */
    @Composable
    fun AudioSourceSelector(
        modifier: Modifier = Modifier,
        onSourceSelected: (AudioSourceMode) -> Unit = RecordingActivityAudioSourceSelector1
    ) {
        // 读取已保存的音频输入源
        val currentSource = PrefsStore.getValueSync(
            AppConfig.SET_AUDIO_SOURCE,
            "MIC_AND_INTERNAL"
        ) as String

        // remember keeps the first mapped value. Later changes to the stored preference made
        // elsewhere do not reach this state while the composable stays in composition. A missing
        // or unknown stored string maps to MIC_AND_INTERNAL.
        var selected by remember {
            mutableStateOf(
                when (currentSource) {
                    "MIC_ONLY" -> AudioSourceMode.MIC_ONLY
                    "MIC_AND_INTERNAL" -> AudioSourceMode.MIC_AND_INTERNAL
                    else -> AudioSourceMode.MIC_AND_INTERNAL
                }
            )
        }

        Column(
            modifier = modifier
                .padding(horizontal = Dimens.dp_16)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed list order puts MIC_AND_INTERNAL first on screen.
            listOf(AudioSourceMode.MIC_AND_INTERNAL, AudioSourceMode.MIC_ONLY).forEach { mode ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.dp_6)
                        .background(
                            color = ThemeColors.C_2B2B2B,
                            shape = RoundedCornerShape(Dimens.dp_12)
                        )
                        .border(
                            Dimens.dp_1,
                            color = if(mode == selected) ThemeColors.C_01EE9B else ThemeColors.C_TRANSFORM,
                            RoundedCornerShape(Dimens.dp_12)
                        )
                        .clip(RoundedCornerShape(Dimens.dp_12))
                        .clickable {
                            // Local state is set before the callback and the save, so the border
                            // and radio update on the next recomposition even if the callback does
                            // nothing.
                            selected = mode
                            // 点击后触发回调并持久化
                            onSourceSelected(mode)
                            // The strings written here must match the ones matched when reading
                            // currentSource above; otherwise a saved value would fall back to
                            // MIC_AND_INTERNAL on the next read.
                            PrefsStore.putValueSync(
                                AppConfig.SET_AUDIO_SOURCE,
                                when (mode) {
                                    AudioSourceMode.MIC_ONLY -> "MIC_ONLY"
                                    AudioSourceMode.MIC_AND_INTERNAL -> "MIC_AND_INTERNAL"
                                }
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The radio's selected look comes only from comparing mode with the local
                    // selected state. Its onClick is a separate lambda from the row's clickable.
                    RadioButton(
                        selected = (mode == selected),
                        onClick = RecordingActivityAudioSourceSelector2Item1Item2Item1,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = ThemeColors.C_01EE9B,
                            unselectedColor = Color.White,
                            disabledSelectedColor = ThemeColors.C_01EE9B,
                            disabledUnselectedColor = Color.White,
                        )
                    )
                    Spacer(Modifier.width(Dimens.dp_12))
                    // The label is resolved with the activity's getString on each recomposition,
                    // so it follows the current locale resources.
                    val label = when (mode) {
                        AudioSourceMode.MIC_ONLY -> getString(R.string.recording_source_mic_only)
                        AudioSourceMode.MIC_AND_INTERNAL -> getString(R.string.recording_source_mic_internal)
                    }
                    Text(text = label, color = Color.White, fontSize = Dimens.sp_16)
                }
            }
        }
    }

    /**
     * Idle waveform used whenever the screen is not actively recording. Its factory also
     * overwrites visualizer, so releaseRecorder and the FFT listener act on whichever view was
     * built last.
     */
    @Composable
    fun AudioVisualizer(
        modifier: Modifier = Modifier
    ) {
        AndroidView(
            modifier = modifier,
            factory = { ctx ->
                visualizer = ReflectVisualizeView(ctx)
                visualizer!!
            }
        )
    }


    /**
     * The header has the back arrow at the start and two icons at the end. The list icon's end
     * padding of dp_48 places it just left of the settings icon, which takes dp_14 padding plus a
     * dp_20 icon at the very end.
     */
    @Composable
    fun TopBar(modifier: Modifier = Modifier) {
        Box(modifier = modifier
            .fillMaxWidth()
            .height(Dimens.dp_48)) {
            // 左侧关闭按钮
            Icon(
                painter = painterResource(R.drawable.baseline_arrow_back_24), contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .padding(Dimens.dp_14)
                    .size(Dimens.dp_20)
                    .align(Alignment.CenterStart)
                    .clickable(onClick = TopBarBackClick(this@RecordingActivity))
            )
            // Opening settings only starts another activity; this screen and any recording in
            // progress keep running underneath.
            Icon(
                painter = painterResource(R.drawable.ic_setting), contentDescription = "Settings",
                tint = Color.White,
                modifier = Modifier
                    .padding(Dimens.dp_14)
                    .size(Dimens.dp_20)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        startActivity(Intent(this@RecordingActivity, RecordingSettingActivity::class.java))
                    }
            )
            Icon(
                painter = painterResource(R.drawable.ic_recording_list), contentDescription = getString(R.string.recording_list),
                tint = Color.White,
                modifier = Modifier
                    .padding(end = Dimens.dp_48, top = Dimens.dp_14, bottom = Dimens.dp_14)
                    .size(Dimens.dp_20)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = TopBarRecordingListClick(this@RecordingActivity))
            )
        }
    }

    /**
     * Shows the formatted elapsed time, the denoise switch and the source selector. The time text
     * changes whenever the caller passes a new elapsedTime value.
     */
    @Composable
    fun TimerDisplay(time: Long, modifier: Modifier = Modifier) {
        // The preference is read on every recomposition, but only the first read seeds the
        // remembered state below. The default is true when nothing is stored.
        val denoise = PrefsStore.getValueSync(
            AppConfig.SET_DENOISE,
            true
        ) as Boolean
        val checked = remember { mutableStateOf(denoise) }
        // Because this assignment runs during composition, RecordingManager.denoise is updated
        // only when TimerDisplay recomposes after the switch changes checked.
        RecordingManager.denoise = checked.value
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = RecordingManager.formatTime(time), color = Color.White, fontSize = Dimens.sp_48, fontWeight = FontWeight.Bold)
            Text(text = "高品质 | 高清", color = Color.Gray, fontSize = Dimens.sp_16)
            Row(modifier = Modifier.padding(Dimens.dp_12), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                CustomSwitch(
                    checked.value,
                    onCheckedChange = TimerDisplayDenoise(checked),width = Dimens.dp_30,
                    height = Dimens.dp_16,
                    padding = Dimens.dp_6,
                    checkedColor = ThemeColors.C_01EE9B,
                    uncheckedColor = ThemeColors.C_C0FFFFFF
                )
                Text(text = getString(R.string.recording_denoise), modifier = Modifier.padding(start = Dimens.dp_6), color = Color.Gray, fontSize = Dimens.sp_14)
            }

            // 音频输入源选择控件
            AudioSourceSelector(onSourceSelected = TimerDisplayAudioSource())
        }
    }

    /**
     * Stateless apart from the arguments. The center icon is chosen from recording and paused, and
     * every click is forwarded through a wrapper built from the given lambda.
     */
    @Composable
    fun BottomBar(
        recording: Boolean,
        paused: Boolean,
        onRecordToggle: () -> Unit,
        onStop: () -> Unit,
        onSave: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.dp_28),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 停止
            Box(contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(Dimens.dp_64)
                    .clip(CircleShape)
                    .background(ThemeColors.C_242424)
                    // Stop drops the recording and keeps the screen open. Save below keeps it
                    // and finishes.
                    .clickable(onClick = RecordingActivityBottomBar1Item1Item1(onStop))) {
                Icon(
                    painter = painterResource(R.drawable.bottom_baseline_stop),
                    contentDescription = "Stop", tint = Color.White, modifier = Modifier.size(Dimens.dp_28).align(Alignment.Center))
            }
            // 录音中心按钮（按下切换录音状态）
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(Dimens.dp_64)
                    .clip(CircleShape)
                    .background(Color.Red)
                    .clickable(onClick = RecordingActivityBottomBar1Item3Item1(onRecordToggle))
            ) {
                // Shows the pause glyph only while actively recording. Idle, stopped or paused
                // states show a plain white dot inside the red circle.
                if(recording && paused.not()){
                    Icon(painter = painterResource(R.drawable.bottom_baseline_pause), contentDescription = "Record", tint = Color.White, modifier = Modifier.size(Dimens.dp_24).align(Alignment.Center))
                }else{
                    Box(modifier = Modifier.size(Dimens.dp_24).background(
                        color = Color.White,
                        shape = CircleShape
                    ).align(Alignment.Center))
                }
            }
            // 保存
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(Dimens.dp_64)
                    .clip(CircleShape)
                    .background(ThemeColors.C_242424)
                    .clickable(onClick = RecordingActivityBottomBar1Item5Item1(onSave))
            ) {
                // The save button only forwards to onSave. In RecordingScreen, onSave stops the
                // recorder, clears the FFT listener and finishes the activity.
                Icon(
                    painter = painterResource(R.drawable.ic_save),
                    contentDescription = "Save", tint = Color.White, modifier = Modifier.size(Dimens.dp_24).align(Alignment.Center))
            }
        }
    }

    /**
     * Shown only while showBackDialog is true. On confirm it marks the recording stopped through
     * handleAction, stops the recorder, clears the FFT listener and finishes. Dismissing is
     * handled by ShowBackDialogDismiss.
     */
    @Composable
    fun ShowBackDialog(){
        if (showBackDialog.value){
            DialogPPTip(
                title = getString(R.string.save_recording_tip),
                content = getString(R.string.save_recording_title),
                onConfirm = {
                    showBackDialog.value = false
                    RecordingManager.handleAction(RecordingAction.STOP_RECORDING)
                    RecordController.stopRecording()
                    RecordingManager.setRecordFftDataListener = null
                    finish()
                },
                onDismissRequest = ShowBackDialogDismiss(this)
            )
        }
    }

    /**
     * Shared teardown used by handleBackPress before finish. It always detaches the FFT listener,
     * but it stops recording only when the float is not showing, so a recording that the float
     * holds keeps running after the activity closes.
     */
    private fun releaseRecorder() {
        visualizer?.d()
        RecordingManager.setRecordFftDataListener = null
        // 若浮窗未显示，停止录音
        if (!RecordingManager.isFloatShowing()) {
            // The manager is told to stop before the controller stops the recorder, the same order
            // used by the dialog's confirm path.
            RecordingManager.handleAction(RecordingAction.STOP_RECORDING)
            RecordController.stopRecording()
        }
    }

    /**
     * Each constant name equals the string saved in PrefsStore for that source.
     */
    enum class AudioSourceMode {
        MIC_ONLY,
        MIC_AND_INTERNAL
    }

    /**
     * Actions passed to RecordingManager.handleAction.
     */
    enum class RecordingAction {
        TOGGLE_RECORDING,
        STOP_RECORDING
    }

    /**
     * handleBackPress takes the activity explicitly and is shared by the system back callback and
     * the top bar arrow (TopBarBackClick, RecordingBackCallback).
     */
    companion object {

        /**
         * 处理系统或手势返回按钮按下事件的可复用逻辑。
         * 如果当前未在录制或浮窗正在显示，则释放录音并关闭Activity；
         * 否则，显示确认对话框。
         */
        internal fun handleBackPress(activity: RecordingActivity) {
            // The recorder state decides the path. IDLE or STOP, or a showing float, closes the
            // screen at once; any other state raises the confirm dialog. For example, a state of
            // STOP with no float calls releaseRecorder and then finish.
            val isRecordingActive = RecordController.getRecordState()
            if ((isRecordingActive == RecordHelper.RecordState.IDLE || isRecordingActive == RecordHelper.RecordState.STOP)
                || RecordingManager.isFloatShowing()
            ) {
                activity.releaseRecorder()
                activity.finish()
            } else {
                // Only the flag is set here; nothing is stopped until the user confirms in
                // ShowBackDialog.
                activity.showBackDialog.value = true
            }
        }
    }

}
