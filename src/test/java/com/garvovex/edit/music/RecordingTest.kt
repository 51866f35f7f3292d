package com.garvovex.edit.music

import android.app.Application
import android.media.AudioRecord
import android.os.Process
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.utils.PathConfig
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin

/**
 * On a 411x891 dp phone, the recording screen's record, stop and save buttons lie inside the window
 * and answer taps at their centres: a take is recorded and stopped, then about two seconds of a fed
 * 440 Hz tone are recorded and saved; the MP3 lands in the recording folder with that length
 * (ffprobe), and MediaStore has it, so the media page's audio tab lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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
        Robolectric.setupContentProvider(MediaPageTest.FakeMediaStore::class.java, MediaStore.AUTHORITY)

        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        settle()

        // the buttons, found where the screen lays them out, are tapped at their centres
        tap(activity, buttons(activity).record)
        deliverServiceRequests()
        assertTrue(RecordingManager.recording.value)
        // stop drops the take and the screen stays
        tap(activity, buttons(activity).stop)
        deliverServiceRequests()
        assertTrue(!RecordingManager.recording.value)
        waitFor("the recorder to stop") { RecordManager.getInstance().state == RecordHelper.RecordState.IDLE }

        tap(activity, buttons(activity).record)
        deliverServiceRequests()
        assertTrue(RecordingManager.recording.value)
        // the recorder has taken two seconds of samples, however long that takes here
        val from = tone.sample
        val end = System.currentTimeMillis() + 60_000
        while (tone.sample < from + 2 * 16000 && System.currentTimeMillis() < end) Thread.sleep(20)
        // the screen's timer reads the main looper's clock, and ticks on the compose clock
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        compose.mainClock.advanceTimeBy(2000)
        settle()
        assertTrue("${RecordingManager.elapsedTime.longValue}", RecordingManager.elapsedTime.longValue >= 1500)

        tap(activity, buttons(activity).save)
        deliverServiceRequests()

        val dir = File(PathConfig.INSTANCE.garvoVexRecording)
        var saved: File? = null
        waitFor("a recording in $dir") {
            saved = dir.listFiles()?.singleOrNull { it.name.endsWith(".mp3") }
            saved != null
        }
        assertTrue(activity.isFinishing)
        val duration = ffprobeDuration(saved!!)
        assertTrue("duration $duration", duration in 1.5..3.5)
        assertTrue(!RecordingManager.recording.value)

        // as on a device: the all-files access check reads the storage volume and the app's uid
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.media)!!.performClick()
        val shown = System.currentTimeMillis() + 30000
        while (compose.onAllNodesWithText(saved!!.path).fetchSemanticsNodes().isEmpty()) {
            assertTrue("the recording in the media page's audio tab", System.currentTimeMillis() < shown)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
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

    private class Buttons(val stop: Rect, val record: Rect, val save: Rect)

    /** The bottom bar's buttons as laid out now; each lies inside the window with a size. */
    private fun buttons(activity: RecordingActivity): Buttons {
        val stop = compose.onAllNodesWithContentDescription("Stop")[0].fetchSemanticsNode().boundsInWindow
        val save = compose.onNodeWithContentDescription("Save").fetchSemanticsNode().boundsInWindow
        val record = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInWindow }
            .single { it.center.y == stop.center.y && it.left > stop.right && it.right < save.left }
        val window = activity.window.decorView
        for (button in listOf(stop, record, save)) {
            assertTrue("$button", button.width > 0 && button.height > 0)
            assertTrue("$button in ${window.width}x${window.height}", button.left >= 0 && button.top >= 0 &&
                button.right <= window.width && button.bottom <= window.height)
        }
        return Buttons(stop, record, save)
    }

    /** A finger's tap on the window at the centre of the bounds. */
    private fun tap(activity: RecordingActivity, bounds: Rect) {
        // a moment after the last touch, as a finger would
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bounds.center.x, bounds.center.y, 0))
        }
        settle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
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
