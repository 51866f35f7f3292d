package com.garvovex.edit.music

import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.ui.activity.SettingWhineAction
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.PrefsStore
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.PI
import kotlin.math.sin

/**
 * File mode of the voice changer: a 440 Hz WAV picked in the audio picker is decoded to PCM (RxFFmpeg), the
 * "little girl" voice is chosen and Save runs HAEChangeVoiceFileCommon; the output WAV's tone is about 1.5 times higher.
 * Live mode: a 440 Hz tone fed to the recorder is recorded on the screen, the "little girl" voice's tap
 * plays it through HAEChangeVoiceStreamCommon, and the AudioTrack receives a tone about 1.5 times higher.
 * With the settings float's delay on, a countdown float counts down first and the track gets nothing meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class WhineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closeFloats() {
        WhineManager.closeFloats()
        WhineManager.openDelayState.value = false
        PrefsStore.putValue("DELAY_PLAY_RECORD", false)
    }

    @Test
    fun fileModeChangesPitch() {
        val source = File(app.cacheDir, "tone.wav").also { writeTone(it, 440.0, 2) }
        AudioSelectTest.FakeMediaStore.rows.apply { clear(); add(source.path) }
        Robolectric.setupContentProvider(AudioSelectTest.FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val controller = Robolectric.buildActivity(
            WhineActivity::class.java, Intent(app, WhineActivity::class.java).putExtra("from", "WHINE")
        ).setup()
        val activity = controller.get()
        settle()

        // the preview button (the last one beside its label) opens the audio picker; pick the WAV, then Next
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(activity.getString(R.string.as_preview))))
            .onLast().performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AudioSelectActivity::class.java, started.intent).setup().get()
        waitFor { picker.audioFiles.isNotEmpty() }
        compose.onNodeWithText("tone.wav", substring = true).performClick()
        settle()
        picker.binding.textView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { WhineManager.showSave.value }
        val pcm = WhineManager.recordPath!!
        assertEquals(2 * 16000 * 2L, pcm.length())
        assertEquals(source.path, WhineManager.sourcePath)

        // the voice grid's pick, then the title's Save
        compose.onNodeWithText(activity.getString(R.string.lori)).performClick()
        settle()
        assertEquals(VoiceTypeCommon.CUTE.name, WhineManager.selectWhine.value?.type)
        compose.onNodeWithText(activity.getString(R.string.string_store)).performClick()

        val out = File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH(), "tone.wav")
        waitFor { out.length() > 44 }
        // WhineCallback saved it through MediaUtils and the save flag is clear again
        waitFor { !WhineManager.save.get() }
        val inHz = toneHz(source)
        val outHz = toneHz(out)
        assertTrue("input $inHz Hz", inHz in 420.0..460.0)
        assertTrue("output $outHz Hz", outHz in 600.0..720.0)
    }

    @Test
    fun liveModeWritesChangedVoice() = liveMode(delay = false)

    @Test
    fun delayCountsDownBeforeVoice() = liveMode(delay = true)

    @Test
    fun voiceTapPlaysTheRecordingOnce() = liveMode(delay = false, once = true)

    private fun liveMode(delay: Boolean, once: Boolean = false) {
        // as SplashActivity sets the recorder up
        RecordManager.getInstance().init(app, false)
        RecordManager.getInstance().changeRecordDir(File(app.cacheDir, "voice").apply { mkdirs() }.path)
        val tone = ToneSource()
        ShadowAudioRecord.setSource(tone)
        ShadowSettings.setCanDrawOverlays(true)
        // a playback still running is stopped by a second call (as a voice tap may have left it)
        if (WhineManager.playFlag.get()) WhineManager.togglePlay()
        waitFor { WhineManager.playJob?.isActive != true }
        val written = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> synchronized(written) { written.write(bytes) } }
        WhineManager.recordPath = null
        val activity = Robolectric.buildActivity(
            WhineActivity::class.java, Intent(app, WhineActivity::class.java).putExtra("from", "WHINE")
        ).setup().get()
        settle()
        if (delay) {
            // the sync icon's tools float, its "More" settings float, and the delay toggle there
            SettingWhineAction()
            settle()
            compose.onNodeWithText(app.getString(R.string.whine_panel_setting)).performClick()
            settle()
            compose.onNodeWithText(app.getString(R.string.no_delay)).performClick()
            settle()
        }

        // the record button, about a second and a half of tone, then stop
        WhineManager.handleRecordState { }
        deliverServiceRequests()
        // the recorder has taken one and a half seconds of samples, however long that takes here
        val end = System.currentTimeMillis() + 60_000
        while (tone.sample < 3 * 16000 / 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        RecordController.stopRecording()
        deliverServiceRequests()
        waitFor { WhineManager.recordPath != null }
        val recorded = WhineManager.recordPath!!.readBytes()

        // tapping a voice selects it and plays the recording through the stream voice changer;
        // with the delay on, the countdown float counts first and nothing reaches the track meanwhile
        compose.onNodeWithText(activity.getString(R.string.lori)).performClick()
        val counted = ArrayList<Int>()
        waitFor {
            if (WhineManager.isFloatShowing("DELAY_TIME_FLOAT")) {
                assertEquals(0, synchronized(written) { written.size() })
                if (counted.lastOrNull() != WhineManager.delayTimeState.value) counted += WhineManager.delayTimeState.value
            }
            synchronized(written) { written.size() } >= recorded.size
        }
        if (delay) assertTrue("counted $counted", counted.size >= 2 && counted.zipWithNext().all { it.first > it.second })
        else assertTrue("no countdown $counted", counted.isEmpty())
        val out = synchronized(written) { written.toByteArray() }
        val inHz = pcmHz(recorded)
        val outHz = pcmHz(out.copyOf(recorded.size))
        assertTrue("input $inHz Hz", inHz in 420.0..460.0)
        assertTrue("output $outHz Hz", outHz in 600.0..720.0)
        if (once) {
            // the loop ends by itself after one pass, and the track got the recording one time
            waitFor { WhineManager.playJob?.isActive != true }
            assertEquals(recorded.size, synchronized(written) { written.size() })
        }
        if (WhineManager.playFlag.get()) WhineManager.togglePlay()
    }

    /** Runs the started RecordService requests, as the system would. */
    private fun deliverServiceRequests() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != RecordService::class.java.name) continue
            Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
        }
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /** Zero crossings per second of the file, decoded by ffmpeg to 16 kHz mono. */
    private fun toneHz(file: File): Double {
        val process = ProcessBuilder(
            "ffmpeg", "-v", "error", "-i", file.path, "-f", "s16le", "-ac", "1", "-ar", "16000", "-"
        ).start()
        val bytes = process.inputStream.readBytes()
        process.waitFor()
        return pcmHz(bytes)
    }

    /** Zero crossings per second of 16 kHz mono 16-bit PCM. */
    private fun pcmHz(bytes: ByteArray): Double {
        var crossings = 0
        var last = 0
        for (i in 0 until bytes.size / 2) {
            val v = (bytes[2 * i].toInt() and 0xff) or (bytes[2 * i + 1].toInt() shl 8)
            if (last < 0 && v >= 0) crossings++
            last = v
        }
        return crossings / (bytes.size / 2 / 16000.0)
    }

    private fun writeTone(file: File, hz: Double, seconds: Int) {
        val n = 16000 * seconds
        RandomAccessFile(file, "rw").use { f ->
            f.setLength(0)
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(n * 2)
            f.write(header.array())
            val data = ByteArray(n * 2)
            for (i in 0 until n) {
                val v = (sin(2 * PI * hz * i / 16000) * 12000).toInt()
                data[2 * i] = v.toByte()
                data[2 * i + 1] = (v shr 8).toByte()
            }
            f.write(data)
        }
    }
}
