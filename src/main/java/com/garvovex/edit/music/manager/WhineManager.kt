/*
 * Holds the app-wide state for recording a voice clip, playing it back through a voice changer and
 * saving it, and exposes that state as Compose and LiveData values for the UI. Record state
 * changes are turned into button text and flags by setRecordState. togglePlay reads the recorded
 * PCM file on an IO coroutine, after an optional countdown float. It passes each block through
 * haeChangeVoiceStreamCommon and writes the result to changeVoiceAudioTrack. playFlag is shared
 * between that loop, togglePlay and stopPlay and is how a running playback is stopped. Voice
 * selection goes through applyVoiceType, which changes both the live stream voice and the
 * selectVoice that saveFile uses.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon
import com.garvovex.edit.music.R
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.PrefsStore
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordService
import floatbuilder.FloatWindowBuilder
import floatcore.FloatWindowManager
import floatwindow.FloatWindowHelper
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import toast.ToastUtils

object WhineManager {

    /**
     * Set while a countdown or playback loop runs; the loop checks it between buffers, so clearing
     * it stops playback at the next block.
     */
    val playFlag = AtomicBoolean()
    var selectVoice = VoiceTypeCommon.NORMAL
    /**
     * Set true when saveFile starts a conversion; while it is true, later saveFile calls only show
     * the wait toast.
     */
    var save = AtomicBoolean(false)
    /**
     * Mirrors selectWhine for observers outside Compose; selectMusic keeps both in step.
     */
    val selectMusicLiveData = MutableLiveData<MusicTools?>(null)

    /**
     * Registers this object's listeners with RecordController the first time the object is
     * touched, so recording results and state reach it before any recording starts.
     */
    init {
        RecordController.recordResultListeners.add(RecordingCallback(2))
        RecordController.recordStateListeners.add(RecordStateRelay(2))
        RecordController.fftDataListeners.add(ByteDispatcher(2))
    }

    /**
     * Updates both selection holders and then the voice type, so the UI and the live voice changer
     * agree.
     */
    fun selectMusic(musicTools: MusicTools) {
        this.selectWhine.value = musicTools
        selectMusicLiveData.value = musicTools
        applyVoiceType(musicTools)
    }

    /**
     * Acts as a single record button: it picks the next action from the current state and reports
     * through the callback whether recording is now meant to run (true) or is paused (false).
     */
    fun handleRecordState(recordStateInvoke: (Boolean) -> Unit) {
        when (RecordController.getRecordState()) {
            RecordHelper.RecordState.PAUSE -> {
                // Resume by sending the resume action to the recording service
                val context: Context? = RecordController.recordManager.context
                if (context != null) {
                    val intent = Intent(context, RecordService::class.java)
                    intent.putExtra("action_type", 3)
                    context.startService(intent)
                }
                // The callback reports true even when no context was available and no resume
                // intent was sent.
                recordStateInvoke(true)
            }
            RecordHelper.RecordState.IDLE -> {
                RecordController.startRecording()
                recordStateInvoke(true)
            }
            RecordHelper.RecordState.RECORDING -> {
                RecordController.pauseRecording()
                recordStateInvoke(false)
            }
            // A stopped or finished recording is not resumed; startRecording begins a new take.
            RecordHelper.RecordState.STOP,
            RecordHelper.RecordState.FINISH -> {
                RecordController.startRecording()
                recordStateInvoke(true)
            }
            else -> {}
        }
    }

    /**
     * One call both starts and stops playback: a running track or loop is stopped, and otherwise a
     * new playback job is launched.
     */
    fun togglePlay() {
        if (playState.value) {
            WhineManager.playState.value = false
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            playJob?.run {
                if (isActive) {
                    FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
                    cancel()
                }
            }
            return
        }
        // Playback needs a recorded file that still exists on disk; otherwise a toast is shown and
        // nothing starts.
        if (recordPath == null) {
            val text = Utils.getApp().getString(R.string.record_audio_first)
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.show(text, Toast.LENGTH_SHORT)
            }
            return
        }
        if (recordPath?.exists() != true) {
            val text = Utils.getApp().getString(R.string.record_audio_not_found)
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.show(text, Toast.LENGTH_SHORT)
            }
            return
        }
        // playFlag set here means a countdown or loop from an earlier call is still running, so
        // this call cancels it instead of starting a second one.
        if (playFlag.get()) {
            playJob?.run {
                if (isActive) {
                    cancel()
                }
            }
            playFlag.set(false)
            FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
            return
        }
        // 启动播放协程 - 使用IO调度器. Each block goes through the stream voice changer before the track.
        playJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = recordPath!!
                // With DELAY_PLAY_RECORD set, a countdown float shows 3, 2, 1, 0 one second apart
                // before the track plays. playFlag is set first, so a second call cancels it.
                if (PrefsStore.getValue(false, "DELAY_PLAY_RECORD") as Boolean) {
                    playFlag.set(true)
                    // passes keeps the user's repeat setting, because the countdown below
                    // overwrites delayTimeState with its own digits.
                    val passes = delayTimeState.value
                    var delayTime = 3
                    try {
                        withContext(Dispatchers.Main) {
                            delayTimeState.value = delayTime
                            if (!isFloatShowing("DELAY_TIME_FLOAT")) {
                                val app: Context = Utils.getApp()
                                val builder = if (app is Activity) FloatWindowBuilder(app) else FloatWindowBuilder(
                                    LifecycleUtils.getTopActivity() ?: app
                                )
                                // Its own layout (float_whine_pop_window) is not in res; the
                                // countdown badge goes into the plain float layout.
                                builder.setLayout(R.layout.layout_empty)
                                builder.config.apply {
                                    floatTag = "DELAY_TIME_FLOAT"
                                    layoutChangedGravity = Gravity.CENTER
                                    dragEnable = false
                                    floatAnimator = null
                                }
                                builder.registerCallback(DelayFloatCallbackRegistrar)
                                builder.setShowPattern(ShowPattern.ALL_TIME)
                                builder.show()
                            }
                        }
                        // The loop runs four times, so the float stays up for about four seconds;
                        // the first tick writes 3 again before 2, 1 and 0.
                        while (delayTime >= 0) {
                            delay(1000L)
                            delayTimeState.value = delayTime--
                        }
                        withContext(Dispatchers.Main) {
                            FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
                        }
                    } finally {
                        // The countdown leaves 0 behind; the passes below read the value from before.
                        delayTimeState.value = passes
                    }
                }
                // The track is started before any data is written, and denoise is switched off for
                // playback.
                changeVoiceAudioTrack.play()
                RecordController.setDenoise(false)
                // Set again here because the no-countdown path reaches this point with the flag
                // still false.
                playFlag.set(true)
                while (playFlag.get()) {
                    // Reads as many bytes as the head array holds, so the file header is skipped
                    // and only PCM blocks go to the voice changer.
                    FileInputStream(file).use { fis ->
                        fis.read(RecordController.getRecordHead())
                        val buffer = ByteArray(RecordController.getBufferSize())
                        var readSize: Int
                        try {
                            // Values 0 to 3 choose a pass count: 3 gives 1 pass, 2 gives 2, 1
                            // gives 3, 0 gives none, and a negative value gives 1.
                            if (delayTimeState.value < 4) {
                                val finalDuration = when (delayTimeState.value) {
                                    3 -> 1
                                    2 -> 2
                                    1 -> 3
                                    0 -> 0
                                    else -> 1
                                }
                                when (finalDuration) {
                                    // A setting of 0 plays nothing; the flag is cleared so the
                                    // outer loop ends after this stream closes.
                                    0 -> {
                                        playFlag.set(false)
                                        return@use
                                    }
                                    1, 2, 3 -> {
                                        // Trace for 3 passes: turn 0 plays fis, then a fresh
                                        // stream; turn 1 finds fis at its end and plays another
                                        // fresh stream; turn 2 adds nothing. return@repeat ends
                                        // only the current turn, and the next turn's first check
                                        // ends it once playFlag is false.
                                        repeat(finalDuration) { idx ->
                                            if (!playFlag.get()) return@repeat
                                            while (fis.read(buffer).also { readSize = it } > 0) {
                                                if (!playFlag.get()) return@repeat
                                                changeVoiceAudioTrack.write(haeChangeVoiceStreamCommon.applyPcmData(buffer.copyOf(readSize)), 0, readSize)
                                            }
                                            // Moving to the end keeps later turns from reading this
                                            // stream again; each replay comes from a new stream.
                                            fis.channel.position(fis.channel.size())
                                            // Between passes the track is flushed and there is a
                                            // one-second pause; no fresh stream follows the last
                                            // turn.
                                            if (idx < finalDuration - 1) {
                                                changeVoiceAudioTrack.flush()
                                                delay(1000)
                                                FileInputStream(file).use { newFis ->
                                                    newFis.read(
                                                        RecordController.getRecordHead()
                                                    )
                                                    while (newFis.read(buffer)
                                                            .also { readSize = it } > 0
                                                    ) {
                                                        if (!playFlag.get()) return@repeat
                                                        changeVoiceAudioTrack.write(haeChangeVoiceStreamCommon.applyPcmData(buffer.copyOf(readSize)), 0, readSize)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Values of 4 and above play the file once, pausing value seconds
                                // after every written block.
                                val incInterval: Long

                                if (delayTimeState.value != 4) {
                                    incInterval =
                                        delayTimeState.value.toLong() * 1000
                                } else {
                                    // A setting of 4 is written back as 3, so this playback pauses
                                    // 3 seconds per block and the next playback takes the one-pass
                                    // branch.
                                    delayTimeState.value = 3
                                    incInterval = 3 * 1000
                                }
                                // Example: a value of 5 writes one buffer, waits 5000 ms, then
                                // writes the next, until the file is read.
                                while (fis.read(buffer).also { readSize = it } > 0) {
                                    changeVoiceAudioTrack.write(haeChangeVoiceStreamCommon.applyPcmData(buffer.copyOf(readSize)), 0, readSize)
                                    if (incInterval > 0) {
                                        delay(incInterval)
                                    }
                                }
                                fis.channel.position(RecordController.getRecordHead().size.toLong())
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                        }
                        // The passes above have played the recording through, so the outer loop
                        // stops. The delay float is dismissed here only for settings outside 0..3.
                        if (playFlag.get()) {
                            playFlag.set(false)
                            if (delayTimeState.value !in 0..3) {
                                FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
                            }
                        }
                    }
                }
                // Reached only when the loop ends on its own; after cancellation the track is left
                // for togglePlay or stopPlay to stop.
                changeVoiceAudioTrack.stop()
            } catch (e: CancellationException) {
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Recording is always stopped, and so is a running playback loop. The track is flushed and
     * stopped only when playState is true.
     */
    fun stopPlay() {
        RecordController.stopRecording()
        // The loop runs on playFlag whatever playState holds; its countdown ends with the job.
        if (playFlag.getAndSet(false)) {
            playJob?.cancel()
            FloatWindowHelper.dismiss("DELAY_TIME_FLOAT")
        }
        if (WhineManager.playState.value) {
            WhineManager.playState.value = false
            changeVoiceAudioTrack.flush()
            changeVoiceAudioTrack.stop()
            playJob?.run {
                if (isActive) {
                    cancel()
                }
            }
        }
    }

    /**
     * Saves the recording with the selected voice through AudioUtils2 and SaveFileCallback;
     * nothing is saved before anything has been recorded.
     */
    fun saveFile() {
        if (recordPath == null) {
            return
        }
        // Guards against overlapping saves while a conversion started here is still marked as
        // running.
        if (save.get()) {
            val text = Utils.getApp().getString(R.string.record_save_wait)
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.show(text, Toast.LENGTH_SHORT)
            }
            return
        }
        save.set(true)
        // A set sourcePath takes priority over the recording; the first argument tells changeVoice
        // which of the two it gets.
        val file: File = sourcePath?.let {
            File(it)
        } ?: run { recordPath!! }

        AudioUtils2.changeVoice(sourcePath != null, selectVoice, file, SaveFileCallback)
    }

    var sourcePath: String? = null

    var clickReset = false

    /**
     * A tag with no registered helper or config counts as not showing.
     */
    fun isFloatShowing(tag: String): Boolean {
        return FloatWindowManager.getHelper(tag)?.config?.isShow ?: false
    }

    /**
     * Each float is dismissed only if shown, then the panel flags are reset so the UI matches no
     * open floats.
     */
    fun closeFloats() {
        if (isFloatShowing("TOOLS_FLOAT")) {
            FloatWindowHelper.dismiss("TOOLS_FLOAT")
        }
        if (isFloatShowing("WHINE_FLOAT")) {
            FloatWindowHelper.dismiss("WHINE_FLOAT")
        }
        if (isFloatShowing("RECORDING_FLOAT")) {
            FloatWindowHelper.dismiss("RECORDING_FLOAT")
        }
        if (isFloatShowing("SETTING_FLOAT")) {
            FloatWindowHelper.dismiss("SETTING_FLOAT")
        }
        synchronizationState.value = true
        settingWhinePanel.value = false
        recordWhinePanel.value = false
        showWhinePanel.value = false
    }

    /**
     * Shows the tools float once and reports its visibility through isShow on the main thread; a
     * call while it is already showing does nothing and calls no callback.
     */
    fun showToolsFloat(isShow: (Boolean) -> Unit) {
        if (isFloatShowing("TOOLS_FLOAT")) return
        // Example: a 1080-pixel-wide screen gives 1080 * 0.12 = 129.6, truncated to an x offset of
        // 129.
        val width = (ScreenUtils.getScreenWidth() * 0.12).toInt()
        // The float needs an Activity context when one exists; the top activity is tried before
        // falling back to the application context.
        val floatBuilder = if (Utils.getApp() is Activity) FloatWindowBuilder(Utils.getApp()) else FloatWindowBuilder(
            LifecycleUtils.getTopActivity() ?: Utils.getApp()
        )
        floatBuilder.setLayout(R.layout.app_float_show_tools)
            .setTag("TOOLS_FLOAT").setLocation(width, 0).setAnimator(null).registerCallbacks(
            object : OnFloatCallbacks {
                override fun createdResult(
                    isCreated: Boolean,
                    msg: String?,
                    view: View?
                ) {
                // Reports true after creation whatever isCreated says.
                CoroutineScope(Dispatchers.Main).launch {
                        isShow(true)
                    }
                }

                override fun dismiss() {
                    CoroutineScope(Dispatchers.Main).launch {
                        isShow(false)
                    }
                }

                override fun drag(view: View?, event: MotionEvent?) {
                }

                override fun hide() {
                    CoroutineScope(Dispatchers.Main).launch {
                        isShow(false)
                    }
                }

                override fun show() {
                }

                override fun touchEvent(view: View?, event: MotionEvent?) {
                }

                override fun dragStart(view: View?, event: MotionEvent?) {
                }

                override fun dragEnd(view: View?) {
                }

                override fun onFlingOut() {
                }

            }
        ).registerCallback(ToolsFloatCallbackRegistrar(isShow)).setShowPattern(ShowPattern.ALL_TIME).show()
    }

    /**
     * Maps a record state to the button text and three flags: IDLE clears all, RECORDING sets only
     * clearState, PAUSE and STOP add overState, FINISH sets all three. A null state leaves the
     * text as it was and clears all three flags.
     */
    fun setRecordState(state: RecordHelper.RecordState?) {
        var overState = false
        var recordStatus = false
        var clearState = false
        when (state) {
            RecordHelper.RecordState.IDLE -> {
                WhineManager.recordTextState.value = Utils.getApp().getString(R.string.record_range_start_hint)
            }

            RecordHelper.RecordState.FINISH -> {
                WhineManager.recordTextState.value = Utils.getApp().getString(R.string.record_reset)
                clearState = true
                overState = true
                recordStatus = true
            }

            RecordHelper.RecordState.RECORDING -> {
                WhineManager.recordTextState.value = Utils.getApp().getString(R.string.record_range_pause_hint)
                clearState = true
            }

            RecordHelper.RecordState.PAUSE, RecordHelper.RecordState.STOP -> {
                WhineManager.recordTextState.value = Utils.getApp().getString(R.string.record_range_continue_hint)
                overState = true
                clearState = true
            }
            null -> {}
        }
        WhineManager.recordStatus.value = recordStatus
        // Once a recording file exists the reset flag stays true, whatever the state.
        WhineManager.resetSate.value = if (recordPath == null) clearState else true
        WhineManager.overState.value = overState
    }

    fun setDenoise(denoise: Boolean) {
        RecordController.setDenoise(denoise)
    }

    /**
     * Changes the sample rate of the playback track, so the same PCM data plays faster or slower.
     */
    fun setPlaybackRate(rate: Int) {
        changeVoiceAudioTrack.setPlaybackRate(rate)
    }

    /**
     * Turns the stored enum name of a MusicTools entry back into the voice type; a name that
     * matches none of the listed types falls back to NORMAL.
     */
    fun applyVoiceType(musicTools: MusicTools) {
        val voiceType = when (musicTools.type) {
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
            else -> VoiceTypeCommon.NORMAL
        }
        // The stream processor is told only when the type changes, so selecting the same entry
        // twice does nothing.
        if (selectVoice != voiceType) {
            selectVoice = voiceType
            haeChangeVoiceStreamCommon.changeVoiceType(voiceType)
        }
    }

    var recordPath: File? = null

    var playJob: Job? = null

    /**
     * Created on first use, so the sample rate is fixed by overState at that moment, 44100 when
     * true and 48000 otherwise; later overState changes do not rebuild the track. Its buffer size
     * matches the read buffer used in togglePlay.
     */
    val changeVoiceAudioTrack: AudioTrack by lazy {
        AudioTrack(
            AudioManager.STREAM_MUSIC,
            if (WhineManager.overState.value) 44100 else 48000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            RecordController.getBufferSize(),
            AudioTrack.MODE_STREAM
        )
    }

    var recordFftDataListener: RecordFftDataListener? = null

    var recordStateListener: RecordStateListener? = null

    var selectWhine = mutableStateOf<MusicTools?>(null)

    var showWhinePanel = mutableStateOf(false)

    var overState = mutableStateOf(false)

    var recordStatus = mutableStateOf(false)

    var playState = mutableStateOf(false)

    var recordWhinePanel = mutableStateOf(false)

    var settingWhinePanel = mutableStateOf(false)

    var openDelayState = mutableStateOf(false)
    // Set by the settings float's voice-changer button
    var showWhineConfigState = mutableStateOf(false)

    var synchronizationState = mutableStateOf(true)

    var saveState = mutableStateOf(false)

    /**
     * Starts with the same hint that setRecordState shows for IDLE.
     */
    var recordTextState = mutableStateOf(Utils.getApp().getString(R.string.record_range_start_hint))

    var showSave = mutableStateOf(false)

    /**
     * The user's playback setting read by togglePlay: 0 to 3 choose a pass count, 4 and above a
     * per-block pause in seconds. The default 3 gives one pass.
     */
    var delayTimeState = mutableStateOf(3)

    var resetSate = mutableStateOf(false)

    /**
     * Built once with the object; changeVoiceType on it switches the voice for every later
     * applyPcmData call.
     */
    val haeChangeVoiceStreamCommon: HAEChangeVoiceStreamCommon =
        HAEChangeVoiceStreamCommon().also {
            it.setAudioFormat(16, 2, 48000)
        }

    /**
     * The voice choices for the picker; each type field is an enum name that applyVoiceType maps
     * back to its VoiceTypeCommon value.
     */
    var tools = arrayListOf(
        MusicTools(
            Utils.getApp().getString(R.string.normal),
            VoiceTypeCommon.NORMAL.name,
            R.drawable.icon_vc_none
        ),

        MusicTools(
            Utils.getApp().getString(R.string.uncle),
            VoiceTypeCommon.SEASONED.name,
            R.drawable.ic_voice_uncle
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lori),
            VoiceTypeCommon.CUTE.name,
            R.drawable.ic_voice_lori
        ),
        MusicTools(
            Utils.getApp().getString(R.string.female_voice),
            VoiceTypeCommon.FEMALE.name,
            R.drawable.ic_voice_female_voice
        ),
        MusicTools(
            Utils.getApp().getString(R.string.male_voice),
            VoiceTypeCommon.MALE.name,
            R.drawable.ic_voice_male
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_war),
            VoiceTypeCommon.WAR.name,
            R.drawable.ic_voice_war
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_cyberpunk),
            VoiceTypeCommon.CYBERPUNK.name,
            R.drawable.ic_voice_cyberpunk
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_mix),
            VoiceTypeCommon.MIX.name,
            R.drawable.ic_voice_mix
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_segment_type_10),
            VoiceTypeCommon.SYNTH.name,
            R.drawable.ic_voice_synth
        ),
        MusicTools(
            Utils.getApp().getString(R.string.sound_trill),
            VoiceTypeCommon.TRILL.name,
            R.drawable.ic_voice_trill
        ),
    )

}
