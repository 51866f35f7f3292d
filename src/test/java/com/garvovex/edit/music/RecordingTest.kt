package com.garvovex.edit.music

import android.app.Application
import android.media.AudioRecord
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.utils.PathConfig
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin

/**
 * Records about two seconds of a fed 440 Hz tone on the recording screen and saves it: the MP3 lands
 * in the recording folder with that length (ffprobe).
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun recordTwoSecondsAndSave() {
        // as SplashActivity sets the recorder up
        RecordManager.getInstance().init(app, false)
        RecordManager.getInstance().changeRecordDir(File(app.cacheDir, "voice").apply { mkdirs() }.path)
        val tone = ToneSource()
        ShadowAudioRecord.setSource(tone)

        Robolectric.buildActivity(RecordingActivity::class.java).setup()
        settle()

        // the centre button, as its click does
        RecordingManager.handleAction(RecordingActivity.RecordingAction.TOGGLE_RECORDING)
        deliverServiceRequests()
        // the recorder has taken two seconds of samples, however long that takes here
        val end = System.currentTimeMillis() + 60_000
        while (tone.sample < 2 * 16000 && System.currentTimeMillis() < end) Thread.sleep(20)
        // the screen's timer runs on the main looper's clock
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        settle()
        assertTrue(RecordingManager.elapsedTime.longValue >= 1500)

        // the save button (its icon reads "Stop" too): second of the two
        compose.onAllNodesWithContentDescription("Stop")[1].performClick()
        deliverServiceRequests()

        val dir = File(PathConfig.INSTANCE.garvoVexRecording)
        var saved: File? = null
        val deadline = System.currentTimeMillis() + 20000
        while (saved == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            saved = dir.listFiles()?.firstOrNull { it.name.endsWith(".mp3") }
            Thread.sleep(50)
        }
        assertTrue("no recording in $dir", saved != null)
        val duration = ffprobeDuration(saved!!)
        assertTrue("duration $duration", duration in 1.5..3.5)
        assertTrue(!RecordingManager.recording.value)
    }

    /** The float button opens the background recording float and swaps its icon; a second tap closes it. */
    @Test
    fun floatButtonTogglesTheBackgroundFloat() {
        RecordManager.getInstance().init(app, false)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        settle()
        assertEquals(R.drawable.bottom_baseline_recording, activity.showFloatIcon.intValue)

        // the round button under the bar (its icon reads "Stop" too): the last of them on the screen
        val fab = compose.onAllNodesWithContentDescription("Stop").onLast().fetchSemanticsNode()
        fab.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(RecordingManager.isFloatShowing())
        assertEquals(R.drawable.ic_recording_done, activity.showFloatIcon.intValue)

        fab.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(!RecordingManager.isFloatShowing())
        assertEquals(R.drawable.bottom_baseline_recording, activity.showFloatIcon.intValue)
    }

    /** Runs the started RecordService requests, as the system would. */
    private fun deliverServiceRequests() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != RecordService::class.java.name) continue
            Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
        }
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun ffprobeDuration(file: File): Double {
        val process = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
        ).start()
        val out = process.inputStream.bufferedReader().readText().trim()
        process.waitFor()
        return out.toDouble()
    }

    /** 16 kHz mono 16-bit 440 Hz tone, delivered at the pace a microphone would. */
    private class ToneSource : ShadowAudioRecord.AudioRecordSource {
        @Volatile
        var sample = 0L

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            val count = sizeInBytes / 2
            for (i in 0 until count) {
                val v = (sin(2 * PI * 440 * sample++ / 16000) * 12000).toInt()
                audioData[offsetInBytes + 2 * i] = v.toByte()
                audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
            }
            Thread.sleep(count * 1000L / 16000)
            return count * 2
        }
    }
}
