/*
 * Runs text-to-speech dubbing through one HAEAiDubbingEngine and keeps its settings as Compose
 * state, shared by an editing panel and a floating window. On first use, the init block builds the
 * language list from the engine and preselects the first language and its first speaker style.
 * addEditView draws the selectors, the volume and speed sliders, a 500-character text box and a
 * listen button. The button calls togglePlay, which checks the inputs and then speaks, pauses or
 * resumes according to playState. Each new synthesis reads its settings from generateConfig at
 * that moment, and saveAIVoiceToFile turns the cached PCM of the current task, found through
 * buildAiVoiceFilePath, into a WAV saved to the music folder.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.bean.LanguageInfo
import com.garvovex.edit.music.bean.TextToSpeechStyleBean
import com.garvovex.edit.music.ui.theme.C_01EE9B
import com.garvovex.edit.music.ui.theme.C_20_WHITE
import com.garvovex.edit.music.ui.theme.C_99141414
import com.garvovex.edit.music.ui.theme.C_E605DD92
import com.garvovex.edit.music.ui.theme.C_TRANSFORM
import com.garvovex.edit.music.ui.theme.Dp_0
import com.garvovex.edit.music.ui.theme.Dp_0_5
import com.garvovex.edit.music.ui.theme.Dp_12
import com.garvovex.edit.music.ui.theme.Dp_14
import com.garvovex.edit.music.ui.theme.Dp_38
import com.garvovex.edit.music.ui.theme.Dp_50
import com.garvovex.edit.music.ui.theme.Dp_6
import com.garvovex.edit.music.ui.theme.Dp_60
import com.garvovex.edit.music.ui.theme.Dp_98
import com.garvovex.edit.music.ui.theme.Sp_12
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.TimeUtils
import com.garvovex.edit.music.widget.CustomEdiText
import com.garvovex.edit.music.widget.setSeekBar
import com.garvovex.edit.music.widget.styleView
import floatbuilder.FloatWindowBuilder
import floatcore.FloatWindowManager
import floatwindow.FloatWindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Because this is an object, there is one set of this state per process, so every screen and the
 * float share the same text, selections and engine.
 */
object AIVoiceManager {

    /**
     * Text to synthesize. It is bound to the editor in addEditView and read by togglePlay and
     * stopAndSpeak, and both refuse to speak while it is empty.
     */
    val message = mutableStateOf("")
    val selectLanguage = mutableStateOf<BaseLanguageInfo?>(null)
    val selectStyle = mutableStateOf<BaseLanguageInfo?>(null)
    /**
     * Starts at 90, the lower end of the 90f..240f slider range. generateConfig truncates it to an
     * Int, so 90.7 becomes 90.
     */
    var volume = mutableStateOf(90f)
    /**
     * Starts at 50, the lower end of the 50f..200f slider range. generateConfig also truncates it
     * to an Int.
     */
    var speed = mutableStateOf(50f)
    /**
     * Player state as read by togglePlay: 0 stopped, 1 playing, 2 paused. This object only reads
     * it and never assigns it.
     */
    var playState = mutableStateOf(0)

    //是否重置文本框
    var resetState = mutableStateOf(false)

    /**
     * Set while the editor column in addEditView is composed, so it stays null until that panel
     * has been shown once. The panel's tap handler uses it to take focus off the text box.
     */
    var focusManager:FocusManager?=null

    var showFloatEditState = mutableStateOf(false)
    // Cleared by the float's exit button
    var aiFloatShowState = mutableStateOf(false)

    /**
     * Options for the language selector, filled once in init. It stays null if the engine reports
     * no language that also has a description.
     */
    var languageInfo = mutableStateOf<List<BaseLanguageInfo>?>(null)
    /**
     * Speaker styles for the selected language. The list is replaced whenever a different language
     * is chosen.
     */
    var styleInfo = mutableStateOf<List<BaseLanguageInfo>?>(null)

    /**
     * One requester for the life of the object, handed to CustomEdiText on every composition.
     */
    val focusRequester = FocusRequester()

    /**
     * saveAIVoiceToFile treats currentTaskId being a key here as proof that the audio for that
     * task is finished. Values are not read in this object.
     */
    val taskMap= ConcurrentHashMap<Any, Any>()

    /**
     * A single callback instance, registered on the engine once in init.
     */
    val callback: HAEAiDubbingCallback = AiDubbingCallbackImpl()
    var mEngine: HAEAiDubbingEngine
    /**
     * stopAndSpeak sets this to true right after stopping the engine. This object only sets it and
     * never reads it.
     */
    var activeStop: AtomicBoolean
    /**
     * Id of the synthesis whose PCM saveAIVoiceToFile looks for. stopAndSpeak clears it, so saving
     * reports no audio until a new id is set.
     */
    var currentTaskId: String? = null

    /**
     * Runs once, on first access to the object. The engine starts with a default config, which
     * later calls replace through updateConfig.
     */
    init {
        val config = HAEAiDubbingConfig()
        mEngine = HAEAiDubbingEngine(config)
        mEngine.setAiDubbingCallback(callback)
        activeStop = AtomicBoolean(false)

        //公共信息
        val languagesDesc: List<String>? = mEngine.languagesDesc
        val languages: List<String>? = mEngine.languages
        // Languages past the number of descriptions are dropped, so 5 languages with 4
        // descriptions give 4 entries.
        val languageDescNum: Int = languagesDesc?.size ?: 0
        val _list: MutableList<LanguageInfo> = ArrayList()
        if (languages != null) {
            for ((index, language) in languages.withIndex()) {
                if (index < languageDescNum) {
                    // The third argument is true only for the entry at index 0, which is the
                    // language preselected below.
                    val languageInfo = LanguageInfo(
                        language, if (languagesDesc != null) languagesDesc[index] else null,
                        index == 0
                    )
                    _list += languageInfo
                }
            }
        }
        if (_list.isNotEmpty()) {
            languageInfo.value = _list
            val baseLanguageInfo=_list.first()
            selectLanguage.value = baseLanguageInfo
            val language = baseLanguageInfo.showType
            // getSpeaker is called before getSpeakerNoRequest for the same language. The list from
            // the second call fills the style selector, and a null there leaves styleInfo and
            // selectStyle unset.
            mEngine.getSpeaker(language)
            val speakerNoRequest = mEngine.getSpeakerNoRequest(language)
            if (speakerNoRequest != null) {
                val info = speakerNoRequest.toStyleBeans()
                styleInfo.value = info
                selectStyle.value = info.first()
            }
        }


    }

    /**
     * The opt-in covers pointerInteropFilter on the listen button.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun addEditView(){
        Column(
            modifier = Modifier
                .background(C_99141414, RoundedCornerShape(Dp_12))
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // A tap anywhere on the panel background clears focus, taking it off the text
                    // box.
                    detectTapGestures {
                        focusManager?.clearFocus()
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            //头标题
            Box(
                modifier = Modifier.fillMaxWidth().background(
                    Color.Black, RoundedCornerShape(
                        topStart = Dp_12,
                        topEnd = Dp_12,
                    )
                ).height(Dp_38),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = Utils.getApp().getString(R.string.ai_voice_notice),
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                    color = Color.White,
                    fontSize = Sp_12,
                    textAlign = TextAlign.Center
                )
            }

            //各个选择
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Language row. Choosing a different entry switches selectLanguage, reloads the
                // speaker styles and resets the style to the first item of the new list. Choosing
                // the current entry again does nothing.
                styleView(
                    Utils.getApp().getString(R.string.language),
                    languageInfo.value,
                    selectLanguage,
                    fontSize = Sp_12,
                    paddingValues = PaddingValues(
                        start = Dp_12,
                        end = Dp_12,
                        top = Dp_12
                    ), clickItem = {
                        if (selectLanguage.value?.equalsInfo(it) != true) {
                            selectLanguage.value = it
                            // A language with no showType stays selected, but the old style list
                            // is kept.
                            val language = it.showType ?: return@styleView
                            mEngine.getSpeaker(language)
                            val speakerNoRequest = mEngine.getSpeakerNoRequest(language)
                            if (speakerNoRequest != null) {

                                val info = speakerNoRequest.toStyleBeans()
                                styleInfo.value = info
                                selectStyle.value = info.first()
                            }
                        }
                    }
                )

                // Style row. It only updates the selection, and the new style takes effect at the
                // next start, when generateConfig is read.
                styleView(
                    Utils.getApp().getString(R.string.mode_type),
                    styleInfo.value,
                    selectStyle,
                    fontSize = Sp_12,
                    paddingValues = PaddingValues(
                        start = Dp_12,
                        end = Dp_12,
                        top = Dp_12
                    ),
                    clickItem = {
                        if (selectStyle.value?.equalsInfo(it) != true) {
                            selectStyle.value = it
                        }
                    }
                )


                //音量
                setSeekBar(
                    Utils.getApp().getString(R.string.volume), R.mipmap.aivoice_icon_2, R.mipmap.aivoice_icon_1,
                    volume,
                    90f..240f,
                    Sp_12,
                    Dp_12,
                    onValueChecked = {
                        volume.value = it
                    }
                )

                //音速
                setSeekBar(
                    Utils.getApp().getString(R.string.speed), R.mipmap.aivoice_icon_4, R.mipmap.aivoice_icon_3,
                    speed,
                    50f..200f,
                    Sp_12,
                    onValueChecked = {
                        speed.value = it
                    }
                )
            }

            //隔断
            Divider(
                modifier = Modifier
                    .height(Dp_12),
                color = C_TRANSFORM
            )
            //文本编辑与试听
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.height(Dp_98)
            ) {
                // weight(1f) lets the editor take the width left in the row after the 50 dp listen
                // button.
                Column(
                    modifier= Modifier.padding(PaddingValues(start = Dp_12, end = Dp_12)).fillMaxHeight()
                        .background(C_20_WHITE, RoundedCornerShape(Dp_12))
                        .border(BorderStroke(Dp_0_5, C_01EE9B), RoundedCornerShape(Dp_12))
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // Captured on each composition, so the tap handler always uses the focus
                    // manager of the current composition.
                    focusManager =LocalFocusManager.current
                    //文本编辑
                    CustomEdiText(
                        value = message.value,
                        textColor = C_TRANSFORM,
                        cornerRadius = Dp_0,
                        maxLength = 500,
                        height = Dp_60,
                        borderWidth = Dp_0,
                        maxLines = Int.MAX_VALUE,
                        singleLine = false,
                        backgroundColor = C_TRANSFORM,
                        requester = focusRequester,
                        alignment = Alignment.TopStart,
                        padding = PaddingValues(Dp_6),
                        onValueChange = {
                            message.value=it
                        },
                        hint= Utils.getApp().getString(R.string.hint_ai_text)
                    )
                    // Counter against the 500 limit that is passed to CustomEdiText as maxLength.
                    Text(
                        text = "${message.value.length}/500",
                        color= Color.White,
                        modifier= Modifier.padding(end = Dp_14, bottom = Dp_6).align(Alignment.End)
                    )
                }
                //试听暂停
                Box(
                    modifier = Modifier
                        .padding(end = Dp_12)
                        .width(Dp_50)
                        .background(C_E605DD92, RoundedCornerShape(Dp_12))
                        .pointerInteropFilter {
                            // Every ACTION_DOWN goes through togglePlay, which starts, pauses or
                            // resumes by playState; the other actions are matched only to be
                            // claimed.
                            val action = it.action
                            when (action) {
                                MotionEvent.ACTION_MOVE -> {
                                    //do nothing
                                }

                                MotionEvent.ACTION_DOWN -> {
                                    //立即执行
                                    togglePlay()
                                }

                                MotionEvent.ACTION_UP -> {
                                    //do nothing
                                }

                                MotionEvent.ACTION_CANCEL -> {
                                    //do nothing
                                }
                            }
                            // Returning true claims every touch event on the button.
                            true
                        }
                        .fillMaxHeight()
                        .clickable {
                            //试听暂停
                            togglePlay()
                        },
                    contentAlignment = Alignment.TopStart
                ){
                    // The pause label shows only while playState is 1. Stopped and paused both
                    // show the listen label.
                    Text(
                        text = if (playState.value==1) Utils.getApp().getString(R.string.pause_listen) else Utils.getApp().getString(R.string.trial_listen),
                        modifier= Modifier.align(Alignment.Center),
                        color= Color.White,
                        fontSize = Sp_12,
                        textAlign = TextAlign.Center
                    )
                }

            }
            //隔断
            Divider(
                modifier = Modifier.height(Dp_12),
                color = C_TRANSFORM
            )
        }
    }


    // 合成出错提示，在主线程显示
    fun errToast(error: HAEAiDubbingError?) {
        // The toast is posted on Main, so this can be called from any thread. A null error or null
        // message shows an empty toast.
        GlobalScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(error?.errorMsg ?: "")
        }
    }

    // 保存合成的语音到音乐文件夹
    fun saveAIVoiceToFile() {
        // Conversion and saving run on the IO dispatcher, and each failure toast switches back to
        // Main.
        GlobalScope.launch(Dispatchers.IO) {
            // The audio of the last synthesis that finished (taskMap), as its PCM in the cache
            val taskId = currentTaskId
            if (taskId == null || !taskMap.containsKey(taskId)) {
                withContext(Dispatchers.Main) { ToastUtils.showShort(R.string.no_audio_data) }
                return@launch
            }
            // Both paths come from buildAiVoiceFilePath. For task "42" it reads
            // <cacheDir>/aiDubbing/ai_42.pcm and writes ai_42.wav beside it.
            val wavPath = buildAiVoiceFilePath(taskId, ".wav")
            // A result of false or null from the conversion counts as failure.
            if (AudioUtils2.convertPcmToWav(buildAiVoiceFilePath(taskId, ".pcm"), wavPath) != true) {
                withContext(Dispatchers.Main) { ToastUtils.showShort(R.string.save_exception) }
                return@launch
            }
            // Named like the other tools' results: app name and time
            val name = Utils.getApp().getString(R.string.app_name) +
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".wav"
            // The cached WAV is the source file. Only a success result with a non-empty SAVE_PATH
            // shows the path.
            MediaUtils.saveMusicToFile(name, File(wavPath), null, "audio/x-wav") { success ->
                // A failure is told by saveMusicToFile itself
                if (success == true && !TextUtils.isEmpty(PathConfig.SAVE_PATH)) {
                    ToastUtils.showShort(PathConfig.SAVE_PATH)
                }
            }
        }
    }

    //显示浮窗
    fun showAIFloat() {
        // The same tag "AI_FLOAT" is looked up here and set on the new float below, so repeated
        // calls alternate between showing and dismissing.
        val currentFloat =  FloatWindowManager.getHelper("AI_FLOAT")
        if (currentFloat?.config?.isShow == true){
            FloatWindowHelper.dismiss("AI_FLOAT")
        }else{
            // The application context is not an Activity, so the builder gets the top activity
            // when there is one and the application context otherwise.
            val context: ContextWrapper = Utils.getApp()
            //新建浮窗
            val builder =  if (context is Activity) FloatWindowBuilder(context) else FloatWindowBuilder(LifecycleUtils.getTopActivity()?:context)
            builder
                .setLayout(R.layout.ai_voice_float_layout)
                .config.floatTag = "AI_FLOAT"
            builder
                .setDragEnable(true)
                .setLocation(0, 0)
                .config.layoutChangedGravity = Gravity.CENTER
            // With no animator, the float appears and disappears without animation.
            builder.config.floatAnimator = null
            builder.registerCallback {
                // The float's toolbar: play, restart, edit text, exit
                createResult { isCreated, _, view -> if (isCreated) hostInFloat(view) { AIVoiceManagerLambda1() } }
            }.setShowPattern(ShowPattern.ALL_TIME).show()
        }
    }

    /**
     * Called from both the button's touch filter and its clickable. It checks language, style and
     * text in that order and stops with a toast at the first one missing. The method never changes
     * playState itself.
     */
    fun togglePlay() {
        //判断语言与音色是否为空
        if(selectLanguage.value == null){
            val string = Utils.getApp().getString(R.string.empty_language_selectLanguage)
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string)
            }
            return
        }
        if(selectStyle.value == null){
            val string = Utils.getApp().getString(R.string.empty_style_selectStyle)
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string)
            }
            return
        }
        val content = message.value
        // TextUtils.isEmpty only catches "", so text made only of spaces still goes to the engine.
        if (TextUtils.isEmpty(content)) {
            val string = Utils.getApp().getString(R.string.hint_ai_text)
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string)
            }
            return
        }
        // Only state 0 builds a new config. Pause and resume keep the settings of the running
        // utterance, so slider or style changes wait for the next start from state 0.
        when (playState.value) {
            //停止
            0->{
                mEngine.updateConfig(generateConfig)
                mEngine.speak(content, 5)
            }
            //播放中
            1->{
                mEngine.pause()
            }

            //播放暂停
            2->{
                mEngine.resume()
            }
        }

    }

    /**
     * Restarts from scratch. It clears the task id and stops the engine before any check, so
     * playback has ended even when it returns early for empty text or a missing style. Unlike
     * togglePlay, it ignores playState and does not check selectLanguage.
     */
    fun stopAndSpeak(){
        currentTaskId = null
        mEngine.stop()
        activeStop.set(true)
        val content = message.value
        if (TextUtils.isEmpty(content)) {
            val string = Utils.getApp().getString(R.string.hint_ai_text)
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string)
            }
            return
        }
        if (selectStyle.value == null) {
            val string = Utils.getApp().getString(R.string.empty_style_selectStyle)
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string)
            }
            return
        }
        mEngine.updateConfig(generateConfig)
        mEngine.speak(content, 5)
    }


    /**
     * Built anew on every read, so it reflects the sliders and selections at that moment. A null
     * style throws, and the style's showType must parse as an Int, so both speak paths check
     * selectStyle first. For example, volume 120.9 and speed 75.3 give setVolume(120) and
     * setSpeed(75).
     */
    val generateConfig: HAEAiDubbingConfig?
        get() {
            val config = HAEAiDubbingConfig()
                .setVolume(volume.value.toInt())
                .setSpeed(speed.value.toInt())
                .setType(selectStyle.value?.showType?.toInt()!!)
                .setLanguage(selectLanguage.value?.showType)

            return config
        }

    //将音色列表转换为选项
    fun List<HAEAiDubbingSpeaker>.toStyleBeans(): ArrayList<TextToSpeechStyleBean> {
        // Keeps the engine's order, so the first speaker becomes the default style. Every bean
        // starts with false, and an empty list gives an empty result.
        val _list: ArrayList<TextToSpeechStyleBean> = ArrayList()
        this.forEachIndexed { index: Int, speaker: HAEAiDubbingSpeaker ->
            _list +=TextToSpeechStyleBean(
                speaker,
                false
            )
        }
        return _list
    }

    /**
     * Returns "" if either argument is empty. Otherwise it returns
     * <cacheDir>/aiDubbing/ai_<taskId><extension> and creates the directory if needed. For
     * example, taskId "7" with ".pcm" gives <cacheDir>/aiDubbing/ai_7.pcm, so the extension must
     * include its own dot.
     */
    fun buildAiVoiceFilePath(taskId:String,extension:String): String {
        var audioFilePath=""
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(extension)) {
                val sb = StringBuilder(Utils.getApp().cacheDir.absolutePath)
                val dirPath = "${sb}${File.separator}${"aiDubbing"}"
                val file=  File(dirPath)
                if (!file.exists()) file.mkdirs()
                audioFilePath = "${dirPath}${File.separator}${"ai_"+taskId}${extension}"
            }
        return audioFilePath
    }
}
