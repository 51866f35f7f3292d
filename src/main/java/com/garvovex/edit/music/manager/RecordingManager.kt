/*
 * Keeps the shared recording state as Compose state and turns UI actions into RecordController
 * calls. On first access, the object registers type-1 relays for state, results and FFT data with
 * RecordController, which ties RecordingCallback(1) to this object's flags. handleAction moves
 * recording and paused through start, pause, resume and stop and keeps startTime so that elapsed
 * time carries on across pauses. showFloat toggles a global floating window tagged
 * "RECORDING_BACKGROUND_FLOAT", and isFloatShowing looks up that same tag. BottomBar draws the
 * stop, record or pause, and save buttons, and callers pass in the state and callbacks.
 */
package com.garvovex.edit.music.manager

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.LifecycleUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.zlw.main.recorderlib.recorder.RecordService
import floatbuilder.FloatWindowBuilder
import floatcore.FloatWindowManager
import floatwindow.FloatWindowHelper
import kotlin.math.roundToInt

/**
 * 一体化录音控制管理类
 */
object RecordingManager {
    /**
     * Set by the recording screen to receive FFT buffers; it is null while no screen is listening.
     */
    var setRecordFftDataListener: SetRecordFftDataListener? = null
    var recording = mutableStateOf(false)
    var paused = mutableStateOf(false)
    /**
     * startTime holds an elapsedRealtime base and elapsedTime a length in milliseconds. Resuming
     * rebuilds startTime from elapsedTime, so both must use the same clock.
     */
    var elapsedTime = mutableLongStateOf(0L)
    var startTime = mutableLongStateOf(0L)
    /**
     * While this is true, RecordingCallback(1) ignores finished recordings. It starts out true and
     * STOP_RECORDING sets it true again.
     */
    var clickReset = true

    init {
        // The 1 passed to each relay is the same type that selects the RecordingManager branch in
        // RecordingCallback.
        RecordController.recordStateListeners.add(RecordStateRelay(1))
        RecordController.recordResultListeners.add(RecordingCallback(1))
        RecordController.fftDataListeners.add(ByteDispatcher(1))
    }

    /**
     * 检查浮窗是否存在并显示
     */
    fun isFloatShowing(): Boolean {
        // 检查浮窗是否存在并显示
        return FloatWindowManager.getHelper("RECORDING_BACKGROUND_FLOAT")?.config?.isShow ?: false
    }

    // 格式化时间
    fun formatTime(milliseconds: Long): String {
        // Worked example: 125678 ms gives seconds 125, minutes 2, remainingSeconds 5 and millis
        // 678 / 10 = 67, which formats as "02:05.67". Minutes are not wrapped at 60.
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val millis = milliseconds % 1000 / 10 // 取两位毫秒
        return "%02d:%02d.%02d".format(minutes, remainingSeconds, millis)
    }

    // 处理各种操作
    fun handleAction(action: RecordingActivity.RecordingAction) {
        when (action) {
            RecordingActivity.RecordingAction.TOGGLE_RECORDING -> {
                if (!recording.value) {
                    // 开始录音
                    recording.value = true
                    paused.value = false
                    startTime.longValue = SystemClock.elapsedRealtime()
                    elapsedTime.longValue = 0L
                    RecordController.startRecording()
                } else if (paused.value) {
                    // 恢复录音
                    paused.value = false
                    // Moving the base back by the time already recorded lets elapsed time
                    // continue: with elapsedTime 5000 and now 20000, startTime becomes 15000.
                    startTime.longValue = SystemClock.elapsedRealtime() - elapsedTime.longValue
                    // If the recorder has no context, this returns after paused has already been
                    // cleared, so the UI shows recording while no resume command was sent.
                    val configuration = RecordController.recordManager.context ?: return
                    // 通知录音服务继续录音
                    val intent = Intent(configuration, RecordService::class.java)
                    intent.putExtra("action_type", 3)
                    configuration.startService(intent)
                } else {
                    // 暂停录音
                    paused.value = true
                    RecordController.pauseRecording()
                }
            }

            RecordingActivity.RecordingAction.STOP_RECORDING -> {
                // Only resets state here. clickReset = true makes RecordingCallback(1) drop
                // results that arrive afterwards.
                clickReset = true
                recording.value = false
                paused.value = false
                elapsedTime.longValue = 0L
            }

            else -> {}
        }
    }

    // 底部控制栏
    @Composable
    fun BottomBar(
        isRecording: Boolean,
        isPaused: Boolean,
        onRecordToggle: () -> Unit,
        onStop: () -> Unit,
        onSave: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 停止按钮
            Box(
                modifier = Modifier
                    .size(Dimens.dp_30)
                    .clip(CircleShape)
                    .background(ThemeColors.C_626262)
                    .clickable(onClick = onStop),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_stop),
                    contentDescription = "Stop",
                    modifier = Modifier
                        .size(Dimens.dp_14)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }

            // 录音按钮
            Box(
                modifier = Modifier
                    .padding(horizontal = Dimens.dp_10)
                    .size(Dimens.dp_30)
                    .clip(CircleShape)
                    .background(Color.Red)
                    .clickable(onClick = onRecordToggle),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows the pause icon only while actively recording. When idle or paused, a white
                // dot shows that a tap will start or resume.
                if (isRecording && !isPaused) {
                    Icon(
                        painter = painterResource(R.drawable.ic_pause),
                        contentDescription = "Record",
                        modifier = Modifier
                            .size(Dimens.dp_14)
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(Dimens.dp_14)
                            .background(Color.White, CircleShape)
                            .align(Alignment.Center)
                    )
                }
            }

            // 保存按钮
            Box(
                modifier = Modifier
                    .size(Dimens.dp_30)
                    .clip(CircleShape)
                    .background(ThemeColors.C_626262)
                    .clickable(onClick = onSave),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_save),
                    contentDescription = "Save",
                    modifier = Modifier
                        .size(Dimens.dp_14)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }

    // 显示浮窗
    fun showFloat(callback: (Boolean) -> Unit) {
        // 先检查浮窗是否已经显示
        if (isFloatShowing()) {
            // 如果已显示，则关闭浮窗
            FloatWindowHelper.dismiss("RECORDING_BACKGROUND_FLOAT")
            // A second call while the float is up acts as a close toggle, reporting false without
            // building a new window.
            callback.invoke(false) // 回调通知浮窗状态已关闭
            return
        }

        // 获取屏幕宽度
        val screenWidthPx = ScreenUtils.getScreenWidth()

        // 获取屏幕高度
        val screenHeightPx = ScreenUtils.getScreenHeight()

        // 浮窗纵坐标：屏幕高度的70%
        val floatHeightPx = (screenHeightPx * 0.7).roundToInt()

        // 浮窗横坐标：屏幕宽度的65%
        val floatWidthPx = (screenWidthPx * 0.65).toInt()

        // 配置EasyFloat
        val context = Utils.getApp()
        // Utils.getApp() returns the application context, so this normally falls back to the top
        // activity, or to the application context if there is none.
        val builder = if (context is Activity) {
            FloatWindowBuilder(context) // 如果是Activity上下文则直接使用
        } else {
            // 否则优先使用栈顶Activity
            FloatWindowBuilder(LifecycleUtils.getTopActivity() ?: context)
        }
        builder.setLayout(R.layout.float_whine)
        val config = builder.config
        // isFloatShowing and the dismiss call in showFloat find the window by this tag, so all
        // three must keep the same string.
        config.floatTag = "RECORDING_BACKGROUND_FLOAT"
        // On a 1080 x 2340 screen this places the float at x = 702 (truncated) and y = 1638
        // (rounded).
        builder.setLocation(floatWidthPx, floatHeightPx) // 设置浮窗位置
        config.floatAnimator = null
        builder.registerCallbacks(object : com.lzf.easyfloat.interfaces.OnFloatCallbacks {
            override fun createdResult(
                isCreated: Boolean,
                msg: String?,
                view: android.view.View?
            ) {
                if (isCreated) {
                    // Puts the timer and the bottom bar into the float, then reports it shown.
                    RecordingManagerShowFloatCallback(callback).invoke(isCreated, msg, view)
                }else{
                    // A failed creation is reported as not shown, and the recording state is left
                    // untouched.
                    callback.invoke(false)
                }
            }

            override fun dismiss() {
                // Closing the float by any route also clears recording and paused, so the buttons
                // return to idle.
                recording.value = false
                paused.value = false
                callback.invoke(false)
            }

            override fun touchEvent(view: android.view.View?, event: android.view.MotionEvent?) {}
            override fun drag(view: android.view.View?, event: android.view.MotionEvent?) {}
            override fun dragStart(view: android.view.View?, event: android.view.MotionEvent?) {}
            override fun dragEnd(view: android.view.View?) {}
            override fun show() {}
            override fun hide() {}
            override fun onFlingOut() {}
        })
        // ALL_TIME keeps the float visible across activities and while the app is in the
        // background.
        builder.setShowPattern(ShowPattern.ALL_TIME) // 确保全局显示
        builder.show() // 显示新的浮窗
    }

    /**
     * Told of each FFT buffer the recorder delivers while the recording screen is open.
     */
    interface SetRecordFftDataListener {
        /**
         * type identifies the relay that delivered the buffer; RecordingManager registers its
         * relay with type 1.
         */
        fun onFftData(fftData: ByteArray, type: Int)
    }

    // 降噪开关，交由录音控制器处理
    var denoise: Boolean
        get() = RecordController.getDenoise()
        set(denoise) {
            // Not stored here; every read and write goes straight through to RecordController.
            RecordController.setDenoise(denoise)
        }

}
