/*
 * Holds process-wide state for a voice-changing recorder: Compose state flags that drive the
 * recording, playback and settings panels, plus a shared voice-change stream and a stereo
 * AudioTrack that is built on first use. Selecting a tool maps its type string onto a
 * VoiceTypeCommon and pushes it to the stream only when it differs from the current one. Listeners
 * registered with RecordManager in init feed back the recorded file path, the record state (which
 * setRecordState turns into flags and button text) and FFT data, which goes to whichever observer
 * is set. Floating windows are looked up by string tag in FloatWindowRegistry, while playback and
 * saving depend on recordPath and sourcePath.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import callback.BooleanCallback
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon
import com.huawei.hms.audioeditor.ui.R
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.PermissionUtils
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState
import com.zlw.main.recorderlib.recorder.RecordService
import floatbuilder.FloatWindowBuilder
import floatwindow.FloatWindowRegistry
import kotlin.jvm.internal.q_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recordlistener.FftDataObserver
import recordlistener.RecordStateObserver
import toast.ToastHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object WhineManagerState {
    /**
     * The arguments line up with the AudioTrack settings below: 16-bit samples, two channels,
     * 48000 Hz.
     */
    val haeChangeVoiceStreamCommon = HAEChangeVoiceStreamCommon().apply {
        setAudioFormat(16, 2, 48000)
    }
    /**
     * The track is created on first access, so nothing is allocated until playback or
     * setPlaybackRate touches it. It uses the stream-type constructor in streaming mode, with the
     * minimum buffer size the platform reports for this exact format.
     */
    val changeVoiceAudioTrack: AudioTrack by lazy {
        AudioTrack(
            AudioManager.STREAM_MUSIC,
            48000, // 设置音乐的采样频率
            AudioFormat.CHANNEL_OUT_STEREO, // 立体声
            AudioFormat.ENCODING_PCM_16BIT,  // PCM 16位每个样本。保证设备支持。
            AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT), // 最小缓冲区大小
            AudioTrack.MODE_STREAM
        )
    }
    /**
     * Set by the RecordManager result listener registered in init. While it is null, togglePlay
     * shows the no-file toast and saveFile returns without doing anything.
     */
    var recordPath: File? = null
    var recordStateListener: RecordStateObserver? = null
    /**
     * When non-null, saveFile passes this file in overwrite mode instead of the recording.
     */
    var sourcePath: String? = null

    var selectWhine = mutableStateOf<MusicTools?>(null)
    var overState = mutableStateOf(false)
    var recordStatus = mutableStateOf(false)
    var playState = mutableStateOf(false)

    var showWhinePanel = mutableStateOf(false)
    var recordWhinePanel = mutableStateOf(false)
    var settingWhinePanel = mutableStateOf(false)

    var openDelayState = mutableStateOf(false)

    var synchronizationState = mutableStateOf(true)

    var saveState = mutableStateOf(false)

    /**
     * Starts with the "start" label; setRecordState swaps in the matching label on every state
     * change.
     */
    var recordTextState = mutableStateOf(Utils.getApp().getString(R.string.function_audio_recording_start))

    var showSave = mutableStateOf(false)

    var delayTimeState = mutableStateOf(3)

    /**
     * Written only by setRecordState.
     */
    var resetSate = mutableStateOf(false)

    private val selectWhineLiveData = MutableLiveData<MusicTools?>(null)

    /**
     * The voice last pushed to the stream. Because it starts at NORMAL, choosing the normal tool
     * first makes no changeVoiceType call.
     */
    var selectVoice = VoiceTypeCommon.NORMAL

    var clickReset = false

    /**
     * Matches music.type against each constant's exact name string. For example "CUTE" gives CUTE,
     * while an unknown or differently cased string such as "cute" falls back to NORMAL.
     */
    fun applyVoiceType(music: MusicTools) {
        val type = when (music.type) {
            VoiceTypeCommon.NORMAL.name -> VoiceTypeCommon.NORMAL
            VoiceTypeCommon.SEASONED.name -> VoiceTypeCommon.SEASONED
            VoiceTypeCommon.CUTE.name -> VoiceTypeCommon.CUTE
            VoiceTypeCommon.FEMALE.name -> VoiceTypeCommon.FEMALE
            VoiceTypeCommon.MALE.name -> VoiceTypeCommon.MALE
            VoiceTypeCommon.WAR.name -> VoiceTypeCommon.WAR
            VoiceTypeCommon.CYBERPUNK.name -> VoiceTypeCommon.CYBERPUNK
            VoiceTypeCommon.MIX.name -> VoiceTypeCommon.MIX
            VoiceTypeCommon.SYNTH.name -> VoiceTypeCommon.SYNTH
            VoiceTypeCommon.TRILL.name -> VoiceTypeCommon.TRILL
            else -> VoiceTypeCommon.NORMAL // 未知类型按普通音色处理
        }

        // Skips the stream call when the voice is unchanged, so reselecting the same tool costs
        // nothing.
        if (selectVoice != type) {
            selectVoice = type
            haeChangeVoiceStreamCommon.changeVoiceType(type)
        }
    }

    /**
     * Returns false when no helper is registered for the tag or its config is null.
     */
    fun isFloatShowing(tag: String): Boolean {
        return FloatWindowRegistry.findHelper(tag)?.config?.isShow ?: false
    }

    /**
     * Each known tag is passed to q_2.z only if the registry reports it showing. The panel flags
     * are reset afterwards in every case, and synchronizationState goes back to its initial true.
     */
    fun hideAllFloats() {
        if (isFloatShowing("TOOLS_FLOAT")) {
            q_2.z("TOOLS_FLOAT")
        }
        if (isFloatShowing("WHINE_FLOAT")) {
            q_2.z("WHINE_FLOAT")
        }
        if (isFloatShowing("RECORDING_FLOAT")) {
            q_2.z("RECORDING_FLOAT")
        }
        if (isFloatShowing("SETTING_FLOAT")) {
            q_2.z("SETTING_FLOAT")
        }
        synchronizationState.value = true
        settingWhinePanel.value = false
        recordWhinePanel.value = false
        showWhinePanel.value = false
    }

    var recordFftDataListener: FftDataObserver? = null

    /**
     * Guards against overlapping saves; it is cleared only by the saveVoiceFile callback.
     */
    var save = AtomicBoolean(false)

    /**
     * Does nothing when no recording path exists yet.
     */
    fun saveFile() {
        (recordPath ?: return).let { record ->
            val isOverWrite = save.getAndSet(true)
            if (isOverWrite) {
                val message = Utils.getApp().getString(R.string.function_doing_save_file)
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.show(message, 0)
                }
                return
            }
            // Overwrite mode is chosen whenever sourcePath is set; the file handed over is then
            // the source rather than the recording.
            val overWrite = sourcePath != null
            // Captures the current voice so this call's argument is fixed at the moment of the
            // tap.
            val selectVoice = selectVoice
            PermissionUtils.saveVoiceFile(overWrite, selectVoice, if (overWrite) File(sourcePath!!) else record) {
                save.set(false)
            }
        }
    }

    /**
     * Updates both state holders before applying the voice, so observers see the new tool even
     * when the voice type is unchanged.
     */
    fun selectTool(music: MusicTools) {
        selectWhine.value = music
        selectWhineLiveData.value = music
        applyVoiceType(music)
    }

    /**
     * Maps the current RecordManager state to the next action and reports whether recording is now
     * active. IDLE, STOP and FINISH start recording and report true, RECORDING pauses and reports
     * false, and PAUSE sends a start command to RecordService and reports true.
     */
    fun toggleRecord(recordStateInvoke: BooleanCallback) {
        when (RecordManager.getRecordState()) {
            RecordState.IDLE -> {
                RecordManager.startRecording()
                recordStateInvoke.invoke(true)
            }
            RecordState.RECORDING -> {
                RecordManager.pauseRecording()
                recordStateInvoke.invoke(false)
            }

            RecordState.PAUSE -> {
                // 通知录音服务继续录音
                val context = RecordManager.contextHolder.context
                // Without a context no intent is sent, yet the callback below still reports true.
                if (context != null) {
                    val intent = Intent(context, RecordService::class.java)
                    intent.putExtra("action_type", 3)
                    context.startService(intent)
                }
                recordStateInvoke.invoke(true)
            }

            RecordState.STOP -> {
                RecordManager.startRecording()
                recordStateInvoke.invoke(true)
            }
            RecordState.FINISH -> {
                RecordManager.startRecording()
                recordStateInvoke.invoke(true)
            }

        }
    }

    var playJob: Job? = null

    /**
     * Read and cleared in togglePlay's start branch; when it is set, that branch cancels the job
     * instead of starting playback.
     */
    private val pausing = AtomicBoolean()

    /**
     * When playing, it clears playState, flushes and stops the track, and cancels a live job.
     * Otherwise it shows a toast if the recording path is null or the file is missing, and only
     * then starts or cancels playback.
     */
    fun togglePlay() {
        if (playState.value) {
            playState.value = false
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            if (playJob?.isActive == true) {
                q_2.z("DELAY_TIME_FLOAT")
                playJob?.cancel()
            }
        } else if (recordPath == null) {
            val message = Utils.getApp().getString(R.string.function_tips_null_file)
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.show(message, 0)
            }
        } else if (!recordPath!!.exists()) {
            val message = Utils.getApp().getString(R.string.function_audio_recording_file_not_exist)
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.show(message, 0)
            }
        } else {
            val p = pausing.get()
            if (p) {
                if (playJob?.isActive == true) {
                    playJob?.cancel()
                }
                pausing.set(false)
                q_2.z("DELAY_TIME_FLOAT")
            } else {
                // Launched in GlobalScope on the IO dispatcher, so the job is tied to no
                // lifecycle. playJob keeps the handle so the stop branch and stopPlayback can
                // cancel it.
                playJob = GlobalScope.launch(Dispatchers.IO) {
                    playState.value = true
                    changeVoiceAudioTrack.play()
                }
            }
        }
    }

    /**
     * Stops recording unconditionally, then tears down playback only if playState says it is
     * running.
     */
    fun stopPlayback() {
        RecordManager.stopRecording()
        if (playState.value) {
            playState.value = false
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            if (playJob?.isActive == true) {
                playJob?.cancel()
            }
        }
    }

    /**
     * Returns early when the tools float is already shown, so repeated calls do not stack windows.
     */
    fun showToolsFloat(isShow: BooleanCallback) {
        if (isFloatShowing("TOOLS_FLOAT")) return
        // The x offset is 12% of the screen width, truncated. On a 1080-pixel screen that is
        // 129.6, so the offset is 129.
        val right = (ScreenUtils.getScreenWidth() * 0.12).toInt()
        val app: ContextWrapper = Utils.getApp()
        // Uses the top activity when one exists and falls back to the application context
        // otherwise.
        val builder = if (app is Activity) {
            FloatWindowBuilder(app)
        } else {
            FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: app)
        }
        builder.setLayout(R.layout.layout_indicator)
        val config = builder.config
        config.floatTag = "TOOLS_FLOAT"
        builder.setLocation(right, 0)
        config.floatAnimator = null
        // The float reports true to isShow through this callback.
        builder.registerCallback {
            isShow.invoke(true)
        }
        builder.setShowPattern(ShowPattern.ALL_TIME)
        builder.show()
    }

    fun setDenoise(z: Boolean) {
        RecordManager.setDenoise(z)
    }

    /**
     * AudioTrack.setPlaybackRate takes a sample rate in Hz, so 96000 on this 48000 Hz track plays
     * at double speed. Calling it also forces the lazy track to be created.
     */
    fun setPlaybackRate(i: Int) {
        changeVoiceAudioTrack.setPlaybackRate(i)
    }

    /**
     * Derives three flags from the state. RECORDING sets all three, STOP and PAUSE set the
     * pause-point and reset flags, FINISH sets only reset, and IDLE or null leave them all false.
     * All three are written at the end, so every call overwrites them.
     */
    fun setRecordState(state: RecordState?) {

        var tempOverState = false //是否处于录音暂停点 暴露到全局
        var tempResetState = false //是否显示重置按钮  暴露到全局
        var tempRecordStatus = false //是否处于录音状态 暴露到全局
        val string = Utils.getApp()

        when (state) {
            RecordState.RECORDING -> { //录音中
                tempOverState = true
                tempResetState = true
                tempRecordStatus = true
                recordTextState.value = string.getString(R.string.function_audio_recording_recording)
            }
            RecordState.STOP -> { //录音暂停结束 一样的
                tempOverState = true
                tempResetState = true
                recordTextState.value = string.getString(R.string.function_audio_recording_continue)
            }
            RecordState.PAUSE -> {
                tempOverState = true
                tempResetState = true
                recordTextState.value = string.getString(R.string.function_audio_recording_continue)
            }
            RecordState.IDLE -> {
                recordTextState.value = string.getString(R.string.function_audio_recording_start)
            }
            RecordState.FINISH -> { //录音结束
                tempResetState = true
                recordTextState.value = string.getString(R.string.function_audio_recording_delay_confirm)
            }
            else -> {
            }
        }
        recordStatus.value = tempRecordStatus
        // Reset is also shown whenever a recording file exists. For example, IDLE after a finished
        // recording still shows it.
        resetSate.value = recordPath != null || tempResetState
        overState.value = tempOverState
    }


    /**
     * The tools are listed in display order. Each type string is the enum name, which lets
     * applyVoiceType map it back.
     */
    var tools = arrayListOf<MusicTools>(
        MusicTools(Utils.getApp().getString(R.string.normal), VoiceTypeCommon.NORMAL.name, R.drawable.icon_vc_none),
        MusicTools(Utils.getApp().getString(R.string.uncle), VoiceTypeCommon.SEASONED.name, R.drawable.ic_voice_uncle),
        MusicTools(Utils.getApp().getString(R.string.lori), VoiceTypeCommon.CUTE.name, R.drawable.ic_voice_lori),
        MusicTools(Utils.getApp().getString(R.string.female_voice), VoiceTypeCommon.FEMALE.name, R.drawable.ic_voice_female_voice),
        MusicTools(Utils.getApp().getString(R.string.male_voice), VoiceTypeCommon.MALE.name, R.drawable.ic_voice_male),
        MusicTools(Utils.getApp().getString(R.string.sound_war), VoiceTypeCommon.WAR.name, R.drawable.ic_voice_war),
        MusicTools(Utils.getApp().getString(R.string.sound_cyberpunk), VoiceTypeCommon.CYBERPUNK.name, R.drawable.ic_voice_cyberpunk),
        MusicTools(Utils.getApp().getString(R.string.sound_mix), VoiceTypeCommon.MIX.name, R.drawable.ic_voice_mix),
        MusicTools(Utils.getApp().getString(R.string.sound_segment_type_10), VoiceTypeCommon.SYNTH.name, R.drawable.ic_voice_synth),
        MusicTools(Utils.getApp().getString(R.string.sound_trill), VoiceTypeCommon.TRILL.name, R.drawable.ic_voice_trill),
    )

    /**
     * Runs after every property initializer above, on first access to the object. The FFT lambda
     * reads recordFftDataListener on each callback, so replacing that field takes effect without
     * registering again.
     */
    init {
        RecordManager.recordResultListeners.add { recordPath = it }
        RecordManager.recordStateListeners.add { setRecordState(it) }
        RecordManager.recordFftDataListeners.add { recordFftDataListener?.onFftData(it) }
    }

}
