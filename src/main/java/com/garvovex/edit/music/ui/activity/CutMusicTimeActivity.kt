/*
 * Lets the user pick a time range on a track's waveform, play it back, and save either the
 * selected part or the track with that part removed. In initViews the controls, the crop range
 * view and the player are wired up, the whole track is selected, and the waveform is analysed on
 * the IO dispatcher. The range view's callbacks keep leftValue and rightValue up to date. The
 * player's playing callback starts and stops a handler loop that refreshes the waveform cursor,
 * time label and seek bar through setWavePosition. Confirm opens the name dialog; after a video ad
 * closes, the stored mode picks cutMusicTime or removeSection to write the output.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.ActivityCutMusicTimeBinding
import com.garvovex.edit.music.manager.RecordingManager.formatTime
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.utils.FormatUtils
import com.garvovex.edit.music.utils.ExoPlayerUtils
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.AudioCropRangeView
import com.garvovex.edit.music.widget.ConfirmView
import com.garvovex.edit.music.widget.DialogView
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.MusicDataView
import com.garvovex.edit.music.widget.wavelibrary.utils.SoundFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.midi.SeekListener
import units.toMb
import java.io.File

@UnstableApi
class CutMusicTimeActivity : BaseAppCompatActivity<ActivityCutMusicTimeBinding>() {

    /**
     * Read once from the launching intent's "data" extra; it can be null, so every use goes
     * through a safe call with an empty or zero fallback.
     */
    val item: MusicInfo? by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    /**
     * leftValue and rightValue hold the selected start and end in the same unit as the player
     * position. They are written only by the range view's onRangeChanged; the initial 1 for
     * rightValue is replaced by the full duration at the end of initViews.
     */
    var leftValue = 0L
    var rightValue = 1L
    var duration = 0L
    /**
     * Shown by the analysis dialog for as long as showLoading is true.
     */
    val progressLoading = mutableStateOf(0)
    var soundFile: SoundFile? = null
    val exoPlayerUtils = ExoPlayerUtils()
    val showLoading = mutableStateOf(true)
    var showEditDialog = mutableStateOf(false)
    private val saveLoading = mutableStateOf(false)
    private val saveProgress = mutableStateOf(0)
    /**
     * Cleared when waveform analysis throws; the confirm button then shows the analysis-failed
     * toast instead of opening the name dialog.
     */
    var initSucceed=true
    /**
     * While true, the handler loop keeps rescheduling but does not move the cursor or the seek
     * bar.
     */
    var startTouchProgress=false
    var adControl: AdControl = GdtEngine()
    override fun getBindings(): ActivityCutMusicTimeBinding =
        ActivityCutMusicTimeBinding.inflate(layoutInflater)

    // While playing, message 1000 moves the waveform, label and seek bar every 100 ms; the seek
    // bar is left alone while its thumb is held.
    val mHandler: Handler = Handler(Looper.getMainLooper()) {
        if (it.what == 1000) {
            if (!startTouchProgress) syncWavePosition()
            // Rescheduling from inside the callback is what keeps the loop running; playingChanged
            // removes pending 1000 messages to stop it.
            mHandler.sendEmptyMessageDelayed(1000, 100)
        }
        // Returning false lets the message also reach the Handler's own handleMessage.
        false
    }

    override fun initViews() {
        binding.topBar.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                setTitleBar(
                    title = getString(R.string.cut),
                    confirmVisible = false,
                    navigationClick = { finish() }
                )
                setMusicDataView()
            }
            // The three dialogs sit inside the top bar's compose content, so they recompose
            // whenever their state flags change.
            showAnalysisLoading()
            showEditDialog()
            showSaveLoading()
        }
        binding.composeView.setContent {
            ConfirmView(
                text = getString(R.string.confirm), clickable = {
                    if(!initSucceed){
                        getString(R.string.analysis_failed).let { if (it.isNotEmpty()) ToastUtils.showShort(it) }
                        return@ConfirmView
                    }
                    showEditDialog.value = true
                }
            )
        }
        binding.waveformView.line_offset = 0
        binding.waveformView.setPlayback(0)
        binding.waveformView.invalidate()
        binding.textView5.text="00:00.00"
        // The seek listener and each click listener get this activity plus an index that tells it
        // which control was touched.
        binding.seekBar.setOnSeekBarChangeListener(SeekListener(this, 1))
        binding.frameLayout.setOnClickListener(
            CutMusicTimeClickListener(
                this, 0
            )
        )
        binding.imageView3.setOnClickListener(
            CutMusicTimeClickListener(
                this, 1
            )
        )
        binding.imageView4.setOnClickListener(
            CutMusicTimeClickListener(
                this, 2
            )
        )
        binding.imageView.setOnClickListener(
            CutMusicTimeClickListener(
                this, 3
            )
        )
        binding.imageView2.setOnClickListener(
          CutMusicTimeClickListener(
                this, 4
            )
        )
        binding.cropRangeView.apply {
            // Fires for every range change, including the one forced at the end of initViews. It
            // copies the handles into leftValue and rightValue and refreshes the start, end and
            // length labels; for example, 5000 to 20000 shows a length of 15000.
            onRangeChanged = { l, r ->
                leftValue = l
                rightValue = r
                binding.textView5.text = formatTime(leftValue)
                binding.textView2.text = formatTime(rightValue)
                binding.textView4.text=formatTime(getmDuration())
            }

            // Keeps the playhead inside the range: if the start handle passes the current
            // position, playback jumps to the new start, and if the end handle moves before it,
            // playback jumps to the new end. For example, with the player at 8000 and the start
            // dragged to 10000, it seeks to 10000; with the start dragged to 6000, it stays put.
            // The cursor is then resynced either way.
            onDraggingStateChanged = { handle, leftTime, rightTime ->
                val currentDuration = exoPlayerUtils.player.currentPosition
                when (handle) {
                    AudioCropRangeView.Handle.START -> {
                        if (leftTime > currentDuration) {
                            exoPlayerUtils.seekTo(leftTime)
                        }
                    }

                    AudioCropRangeView.Handle.END -> {
                        if (rightTime < currentDuration) {
                            exoPlayerUtils.seekTo(rightTime)
                        }
                    }

                    else -> {}
                }
                syncWavePosition()
            }
        }
        // Sets the mode highlight and range shadow from the stored mode before any playback or
        // saving.
        updateSelectionMode()
        binding.linearLayout2.setOnClickListener(
            CutMusicTimeClickListener(
                this, 5
            )
        )
        binding.linearLayout.setOnClickListener(
            CutMusicTimeClickListener(
                this, 6
            )
        )
        // 启动协程：IO线程加载，主线程更新UI
        lifecycleScope.launch(Dispatchers.IO) {
            // 耗时操作在IO线程执行
            try {
                // Runs on the IO dispatcher, since decoding the whole file is slow; any Throwable
                // from it or from the waveform setup goes to the catch below.
                soundFile = SoundFile.create(item?.path, MultiCallbackHandler(this@CutMusicTimeActivity))
                binding.waveformView.setSoundFile(soundFile)
                withContext(Dispatchers.Main) {
                    // Scale the waveform's text to the screen density
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    binding.waveformView.apply {
                        cache = null
                        // Font size is 12 dp turned into whole pixels by truncation; at density
                        // 2.75 that gives 33.0 and then 33f.
                        textPaint.textSize = (metrics.density * 12.0f).toInt().toFloat()
                        invalidate()
                    }
                    showLoading.value = false
                }
            }catch (e:Throwable){
                // The flag is set before switching to the main thread, so a confirm tap after the
                // dialog closes already sees the failure.
                initSucceed=false
                withContext(Dispatchers.Main) {
                    showLoading.value = false
                    getString(R.string.analysis_failed).let {
                        if (it.isNotEmpty())
                            ToastUtils.showShort(it)
                    }
                }
            }

        }
        exoPlayerUtils.apply {
            // The player gets a path only when the item has one; without it the player has no
            // source.
            item?.path?.let { setPath(it) }
            playingChanged = {
                binding.resultPlayBtn.isSelected = it
                if (it) mHandler.sendEmptyMessage(1000)
                else mHandler.removeMessages(1000)
            }
            // When state 4 is reported, the cursor, label and seek bar are set to the full
            // duration rather than to the player's position.
            playbackStateChanged = {
                when (it) {
                    4 -> {
                        updateWavePosition(duration)
                    }
                }
            }
        }
        // Falls back to 0 without an item, which makes the range, the waveform length and the seek
        // bar maximum all 0.
        duration=item?.durationTime?:0
        rightValue=duration
        val time= formatTime(duration)
        binding.textView2.text=time
        binding.textView4.text=time
        binding.waveformView.setDuration(duration)
        // Select the whole track and notify the range listeners
        binding.cropRangeView.apply {
            // The total duration must be set first, because both coerceIn calls below clamp
            // against totalDuration.
            setTotalDuration(duration)
            startTime = 0L.coerceIn(0L, totalDuration)
            endTime = duration.coerceIn(startTime, totalDuration)
            // Calling both callbacks by hand runs the same label, value and playhead updates as a
            // user drag, so leftValue becomes 0 and rightValue becomes duration.
            onRangeChanged?.invoke(startTime, endTime)
            onDraggingStateChanged?.invoke(activeHandle, startTime, endTime)
            invalidate()
        }
        binding.textView.text=time
        // The seek bar works in the same unit as the player position, narrowed to Int.
        binding.seekBar.max=duration.toInt()
    }
    @Composable
    private fun setMusicDataView() {
        // A missing item or size counts as 0 before conversion, so the title shows a formatted 0
        // followed by M.
        val size = (item?.size ?: 0).toMb()
        MusicDataView(
            start = Dimens.dp_24,
            end = Dimens.dp_24,
            titleText = getString(R.string.duration_label) + "  " + item?.duration + "  |  " +
                    FormatUtils.format.format(size) + "M",
            descText = item?.path ?: ""
        )
    }

    @Composable
    private fun showAnalysisLoading() {
        if (showLoading.value)
            DialogView(progressLoading)
    }

    @Composable
    private fun showSaveLoading() {
        if (saveLoading.value)
            DialogView(saveProgress)
    }

    @Composable
    private fun showEditDialog() {
        if (showEditDialog.value) {
            // The suggested name is worked out from the source path each time the dialog composes
            // while it is shown.
            val name = MusicFileUtils.createUniqueBaseNameFromPath(
                item?.path)
            // Closing the dialog and the direct-save button both just hide it; only confirmClick
            // starts a save.
            EditDialogView(
                title = getString(R.string.name),
                placeholder = getString(R.string.song_s_name_text_view_hint),
                text = name,
                dismissListener = {
                    showEditDialog.value = false
                },
                directSaveClick = {
                    showEditDialog.value = false
                },
                confirmClick = { done ->

                    val file = File(PathConfig.INSTANCE.getMUSIC_PATH(), "$done.mp3")

                    if (FileUtils.isFileExists(file)) {
                        // The name is checked against the music folder, and the dialog stays open
                        // so the user can pick another name.
                        getString(R.string.file_name_exists_please_select_another_name).let {
                            if (it.isNotEmpty())
                                ToastUtils.showShort(it)
                        }
                        return@EditDialogView
                    }
                     saveLoading.value = true
                    showEditDialog.value = false
                    adControl.createVideoAdView(this) {
                        // The save starts only when the ad's close callback passes true; otherwise
                        // the saving dialog is simply hidden.
                        close = {
                            if (it) {
                                // Mode 1 passes the formatted start and the formatted selection
                                // length (rightValue minus leftValue) to the cut. Any other mode
                                // passes the raw start, end and full duration to removeSection.
                                if (PrefsStore.getValue(1, AppConfig.CUT_MUSIC_MODEL) as Int == 1) {
                                    //指定时间裁剪
                                    val time = getmDuration()
                                    // The output name is run through getAvailableFileName inside
                                    // the temp folder, so an existing temp file gets a different
                                    // name there.
                                    MediaUtils.cutMusicTime(
                                        item?.path ?: "",
                                        formatTime(leftValue),
                                        formatTime(time),
                                        File(
                                            PathConfig.INSTANCE.getTEMP_MUSIC_PATH(),
                                            MusicFileUtils.getAvailableFileName(
                                                PathConfig.INSTANCE.getTEMP_MUSIC_PATH(),
                                                "$done.mp3"
                                            )
                                        ),
                                        {
                                            // The callback reports a percentage, which the progress
                                            // dialog shows as it is.
                                            saveProgress.value = it.toInt()
                                        }, {
                                            // Both the failure and success callbacks hide the
                                            // saving dialog before they show a toast.
                                            saveLoading.value = false
                                            getString(R.string.edit_failed).let {
                                                if (it.isNotEmpty())
                                                    ToastUtils.showShort(it)
                                            }
                                        }, {
                                            saveLoading.value = false
                                            getString(R.string.success_text, "").let {
                                                if (it.isNotEmpty())
                                                    ToastUtils.showShort(it)
                                            }
                                        }
                                    )
                                } else {
                                    //删除指定时间
                                    val outputFile = File(
                                        PathConfig.INSTANCE.getTEMP_MUSIC_PATH(),
                                        MusicFileUtils.getAvailableFileName(
                                            PathConfig.INSTANCE.getTEMP_MUSIC_PATH(),
                                            "$done.mp3"
                                        )
                                    )
                                    // Here the cut-out file is written to outputFile first and
                                    // only then handed to saveMusicFile, so two stages can fail.
                                    AudioUtils.removeSection(
                                        this@CutMusicTimeActivity,
                                        item?.path?:"",
                                        outputFile.path,
                                        leftValue,
                                        rightValue,
                                        duration,
                                        {
                                            // The percentage is shown as it is, the same as in the
                                            // cut path.
                                            saveProgress.value = it
                                        },
                                        { success, msg ->
                                            if (success) {
                                                // The save callback's flag is nullable and only an
                                                // explicit true counts as success; null is reported
                                                // as failure.
                                                MediaUtils.saveMusicFile(
                                                    outputFile.name,
                                                    outputFile,
                                                    null,
                                                    null,
                                                ) { success, _ ->
                                                    saveLoading.value = false
                                                    if (success == true) {
                                                        // The toasts are posted with runOnUiThread so they
                                                        // show on the main thread whichever thread calls
                                                        // back.
                                                        runOnUiThread {
                                                            ToastUtils.showShort(R.string.edit_successfully)
                                                        }
                                                    } else {
                                                        runOnUiThread {
                                                            getString(R.string.edit_failed).let {
                                                                if (it.isNotEmpty())
                                                                    ToastUtils.showShort(it)
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // On failure, the message from removeSection is
                                                // logged before the saving dialog is hidden.
                                                Log.i("yyyyyy", "beginChange: $msg")
                                                saveLoading.value = false
                                                runOnUiThread {
                                                    getString(R.string.edit_failed).let {
                                                        if (it.isNotEmpty())
                                                            ToastUtils.showShort(it)
                                                    }
                                                }
                                            }

                                        }
                                    )
                                }
                            } else {
                                saveLoading.value = false
                            }
                        }
                    }

                }
            )

        }
    }

    //更新音频播放进度
    fun syncWavePosition() {
        // Reads the live player position; this is the path used while playing or dragging.
        val pos = exoPlayerUtils.player.currentPosition
        setWavePosition(pos)
    }

    /**
     * Takes a given position, used when state 4 pins the display to the end.
     */
    private fun updateWavePosition(pos: Long) {
        setWavePosition(pos)
    }

    /**
     * This is the one place where the waveform cursor, the current-time label and the seek bar are
     * moved together.
     */
    private fun setWavePosition(pos: Long) {
        binding.waveformView.setCurrentPos(pos)
        binding.textView3.text = formatTime(pos)
        binding.seekBar.progress = pos.toInt()
    }

    /**
     * The player is released and then every pending handler message is dropped, so no 1000 message
     * can touch the views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtils.release()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Gives the selection length; for example, left 5000 and right 20000 give 15000. It feeds the
     * length label and the mode 1 cut.
     */
    fun getmDuration(): Long {
        return rightValue - leftValue
    }

    /**
     * Mode 1 highlights linearLayout2 and shades inside the range; any other stored value
     * highlights linearLayout and shades outside it.
     */
    fun updateSelectionMode() {
        if (PrefsStore.getValue(1, AppConfig.CUT_MUSIC_MODEL) as Int == 1) {
            binding.linearLayout2.isSelected = true
            binding.linearLayout.isSelected = false
            binding.cropRangeView.setShadowMode(AudioCropRangeView.ShadowMode.INSIDE)
        } else {
            binding.linearLayout2.isSelected = false
            binding.linearLayout.isSelected = true
            binding.cropRangeView.setShadowMode(AudioCropRangeView.ShadowMode.OUTSIDE)
        }
    }

}
