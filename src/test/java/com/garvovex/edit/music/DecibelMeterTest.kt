/*
 * Checks the noise meter end to end under Robolectric. A shadow audio source feeds AudioRecord a 1
 * kHz sine at eight samples per cycle, and the test can change its amplitude while recording goes
 * on. A Visualizer shadow supplies the static ranges. The main screen is built and its noise
 * detection tile clicked, and the started intent builds the measurement activity. waitForReading
 * polls the ring's text for a new dB reading at amplitude 1500 and again at 3000; the readings,
 * the number label and the title are checked, and then the level dialog is opened.
 */
package com.garvovex.edit.music

import android.Manifest
import android.media.audiofx.Visualizer
import android.os.Bundle
import android.os.Looper
import android.os.Process
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.NoiseMeasurementActivity
import com.garvovex.edit.music.ui.dialog.NoiseLevelDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVisualizer
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/** The decibel meter, opened from its tile on the main screen, reads a test-made 1 kHz tone at two amplitudes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DecibelMeterTest.VisualizerRanges::class])
class DecibelMeterTest {

    /** Robolectric's Visualizer lacks the static ranges a device reports. */
    @Implements(Visualizer::class)
    class VisualizerRanges : ShadowVisualizer() {
        companion object {
            /**
             * Static bounds for capture size (minimum, maximum) and the maximum capture rate,
             * returned in place of Visualizer's own values.
             */
            @JvmStatic @Implementation fun getCaptureSizeRange() = intArrayOf(128, 1024)
            @JvmStatic @Implementation fun getMaxCaptureRate() = 20000
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Volatile because the audio source may read this from a thread other than the test thread
     * that changes it.
     */
    @Volatile
    private var amplitude = 1500.0
    /**
     * The sample index carries over between reads, so the sine stays continuous from one buffer to
     * the next.
     */
    private var phase = 0L

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun twiceTheAmplitudeReadsSixDbMoreAndTheLevelDialogOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                for (i in 0 until size) {
                    // Sample n is amplitude × sin(2π·1000·n/8000), eight samples per cycle; with
                    // amplitudes up to 3000 the values fit in a Short.
                    data[offset + i] = (amplitude * sin(2 * PI * 1000 * phase++ / 8000)).roundToInt().toShort()
                }
                // Every requested sample is filled, so the full size is reported as read.
                return size
            }
        })
        // The main screen on a channel with no rules; the tile asks for the microphone, which is granted
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // The package manager maps this process's uid to the app, and the app is given a
        // UMENG_CHANNEL meta-data value.
        pm.setPackagesForUid(Process.myUid(), app.packageName)
        pm.getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", "baidu") }
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The permission-dialog flag is set to false before the tile is clicked.
        main.checkPermissionDialog.value = false
        repeat(3) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }
        compose.onNodeWithText(app.getString(R.string.noise_detection)).performClick()
        repeat(3) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }
        // nextStartedActivity takes the intent that the tile click recorded; Robolectric does not
        // launch it.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NoiseMeasurementActivity::class.java.name, started.component!!.className)

        // Building the activity from the recorded intent gives it the same extras the tile sent.
        val controller = Robolectric.buildActivity(NoiseMeasurementActivity::class.java, started).setup()
        val activity = controller.get()
        val ring = activity.binding.progressBar

        // "0dB" is the text before any measurement, so the first other reading is taken as the
        // quiet level.
        val quiet = waitForReading(ring::getText) { it != "0dB" }
        amplitude = 3000.0
        // The loud reading is the first text that differs from the quiet one after the amplitude
        // doubles.
        val loud = waitForReading(ring::getText) { it != quiet }
        // 20 * log10(2) = 6.02 dB; 1500 reads 60.5 dB and 3000 reads 66.5 dB
        assertEquals("60dB", quiet)
        assertEquals("66dB", loud)
        // The number label shows the same value as the ring, without the unit.
        assertEquals("66", activity.binding.textView2.text.toString())
        // At 66 dB the title must show the s99_edit_music_60db string.
        assertEquals(activity.getString(R.string.s99_edit_music_60db), activity.binding.tvTitle.text.toString())

        activity.binding.textView.performClick()
        // Idling lets the dialog's fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("NoiseLevelDialog") as NoiseLevelDialog
        assertTrue(dialog.isShowing())
        // The activity is taken through pause, stop and destroy before tearDown clears the audio
        // source.
        controller.pause().stop().destroy()
    }

    /**
     * Polls for up to 30 s, idling the main looper each time. It returns only text that ends in
     * "dB" and passes done; otherwise it throws with the text currently shown.
     */
    private fun waitForReading(read: () -> String, done: (String) -> Boolean): String {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val text = read()
            if (text.endsWith("dB") && done(text)) return text
            Thread.sleep(50)
        }
        throw AssertionError("no new reading, shown: ${read()}")
    }
}
