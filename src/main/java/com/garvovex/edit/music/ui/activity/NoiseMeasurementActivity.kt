/*
 * Measures ambient sound level from the microphone and drives a wave display from two sources. A
 * background coroutine reads 8 kHz 16-bit PCM from an AudioRecord. About every 80 ms it feeds the
 * samples as bytes to the FFT callback of WaveVisualizerManager's listener. About every 400 ms it
 * turns mean sample power into decibels and updates the current, minimum and maximum readings and
 * a band label on the main thread. A Visualizer on the output mix feeds the same listener. The
 * progress bar view is a target of the manager only while the activity is resumed.
 */
package com.garvovex.edit.music.ui.activity

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.Visualizer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityNoiseMeasurementBinding
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.WaveVisualizerManager
import kotlin.jvm.internal.Ref
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
class NoiseMeasurementActivity : BaseAppCompatActivity<ActivityNoiseMeasurementBinding>() {

    private val sampleRate = 8000

    /**
     * The minimum buffer size reported for 8 kHz 16-bit input; it sizes both the AudioRecord
     * buffer and the number of shorts read per pass.
     */
    private val bufferSize: Int by lazy { AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT) }

    private val audioRecord: AudioRecord by lazy {
        AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
    }

    private var currentDb = 0
    /**
     * The minimum starts at 40 and the maximum at 30, so the shown minimum never exceeds 40 and
     * the shown maximum never falls below 30.
     */
    private var minDb = 40
    private var maxDb = 30
    /**
     * Added to every computed dB value before it is stored; zero leaves readings uncalibrated.
     */
    var mDbOffset = 0

    override fun initViews() {

        binding.composeView.setContent {
            setTitleBar(
                title = getString(R.string.ae_tool_noisemeter),
                confirmVisible = false,
                navigationClick = {
                    finish()
                }
            )
        }

        val audioData = ShortArray(bufferSize)
        // Twice the sample count, because each 16-bit sample becomes two bytes.
        val fftBytes = ByteArray(bufferSize * 2)

        lifecycleScope.launch(Dispatchers.IO) {
            // The coroutine waits one second before checking whether the recorder initialised.
            delay(1000)
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                withContext(Dispatchers.Main) { ToastUtils.showShort(R.string.ae_error_msg_Failed_to_load_audio) }
                return@launch
            }
            audioRecord.startRecording()
            // Stops and releases the recorder when this job ends, for example when lifecycleScope
            // is cancelled on destroy; the loop's delay calls are where that cancellation takes
            // effect.
            coroutineContext[Job]?.invokeOnCompletion {
                audioRecord.stop()
                audioRecord.release()
            }

            var lastFftTime = System.currentTimeMillis()
            var lastDbTime = System.currentTimeMillis()
            val currentDbInterval = 400L
            val fftInterval = 80L

            while (true) {
                val numRead = audioRecord.read(audioData, 0, bufferSize)
                val now = System.currentTimeMillis()

                // Throttles FFT updates to at most one per 80 ms, however often reads return.
                if (now - lastFftTime >= fftInterval) {
                    // PCM 16 位采样转为小端字节
                    for (i in audioData.indices) {
                        val shortVal = audioData[i].toInt()
                        // Writes the low byte first. For example, the sample -2 (0xFFFE) gives
                        // 0xFE then 0xFF.
                        fftBytes[i * 2] = (shortVal and 0xFF).toByte()
                        fftBytes[i * 2 + 1] = (shortVal shr 8 and 0xFF).toByte()
                    }
                    // Passes no Visualizer instance and gives the sample rate as the rate
                    // argument.
                    WaveVisualizerManager.getInstance().dataCaptureListener.onFftDataCapture(null, fftBytes, sampleRate)
                    lastFftTime = now
                }

                if (now - lastDbTime >= currentDbInterval) {
                    var sum = 0L
                    for (value in audioData) {
                        // The product of two shorts is an Int, and 32768 squared still fits. The
                        // running total is kept in a Long.
                        sum += (value * value).toLong()
                    }
                    // Averages over the samples actually read. If every sample is 100, the average
                    // is 10000, and 10·log10 gives 40 dB.
                    val avg = sum.toDouble() / numRead
                    // 计算分贝：10 * log10(平均功率)
                    val sdb = 10 * log10(avg)
                    // Readings of 10 dB or less leave the current, minimum and maximum values
                    // unchanged, but the UI below still refreshes.
                    if (sdb > 10) {
                        currentDb = (sdb + mDbOffset).toInt()
                        maxDb = max(maxDb, currentDb)
                        minDb = min(minDb, currentDb)
                    }

                    withContext(Dispatchers.Main) {
                        binding.progressBar.setText("${currentDb}dB")
                        binding.tvLabel.setText(minDb.toString())
                        binding.textView2.setText(maxDb.toString())
                        // Picks a label by 10 dB band. For example, 57 selects the 50 dB string,
                        // and 100 or more selects the over-100 string.
                        val textView4 = when (currentDb) {
                            in Int.MIN_VALUE..9 -> getString(R.string.s99_edit_music_0db)
                            in 10..19 -> getString(R.string.s99_edit_music_10db)
                            in 20..29 -> getString(R.string.s99_edit_music_20db)
                            in 30..39 -> getString(R.string.s99_edit_music_30db)
                            in 40..49 -> getString(R.string.s99_edit_music_40db)
                            in 50..59 -> getString(R.string.s99_edit_music_50db)
                            in 60..69 -> getString(R.string.s99_edit_music_60db)
                            in 70..79 -> getString(R.string.s99_edit_music_70db)
                            in 80..89 -> getString(R.string.s99_edit_music_80db)
                            in 90..99 -> getString(R.string.s99_edit_music_90db)
                            else -> getString(R.string.s99_edit_music_over100db)
                        }
                        binding.tvTitle.setText(textView4)
                    }
                    lastDbTime = now
                }
                delay(80)
            }
        }

        binding.progressBar.setBase(true)
        binding.progressBar.setWave(true)
        binding.progressBar.setPoint(true)
        binding.progressBar.setDrawText(true)
        binding.progressBar.setPowerOffset(true)
        binding.progressBar.setSpread(true)
        binding.progressBar.setRotate(true)
        binding.progressBar.setMove(false)
        binding.progressBar.setScope(10)
        binding.progressBar.setValue(150)
        binding.progressBar.setSpeed(3)
        binding.progressBar.setMoveValue(1000)

        // A failure while creating or configuring the Visualizer only shows a toast. The recording
        // loop keeps running.
        try {
            setupVisualizer()
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.ae_error_msg_Failed_to_load_audio)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops the manager from updating this view while the activity is paused.
        WaveVisualizerManager.getInstance().targets.remove(binding.progressBar)
    }

    override fun onResume() {
        super.onResume()
        WaveVisualizerManager.getInstance().targets.add(binding.progressBar)
    }

    override fun onDestroy() {
        // Errors are swallowed here. Reading the lazy property creates the Visualizer if setup
        // never ran.
        runCatching {
            visualizer.enabled = false
            visualizer.release()
        }
        super.onDestroy()
    }

    fun setupVisualizer() {
        // Uses the largest supported capture size and three quarters of the maximum capture rate.
        val captureSize = Visualizer.getCaptureSizeRange()[1]
        val captureRate = Visualizer.getMaxCaptureRate() * 3 / 4
        // The Visualizer must be disabled before its capture size can change.
        visualizer.enabled = false
        visualizer.captureSize = captureSize
        // Both the waveform and FFT callbacks go to the same shared listener that the microphone
        // loop feeds.
        visualizer.setDataCaptureListener(
            WaveVisualizerManager.getInstance().dataCaptureListener,
            captureRate, true, true
        )
        visualizer.scalingMode = Visualizer.SCALING_MODE_NORMALIZED
        visualizer.enabled = true
        binding.textView.setOnClickListener(ThrottledClickListener(Ref.LongRef(), this, 1))
    }

    private val visualizer: Visualizer by lazy {
        // Audio session 0 attaches to the global output mix rather than to one player.
        Visualizer(0)
    }

    override fun getBindings(): ActivityNoiseMeasurementBinding =
        ActivityNoiseMeasurementBinding.inflate(layoutInflater)
}
