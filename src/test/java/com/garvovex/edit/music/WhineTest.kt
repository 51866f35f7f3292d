package com.garvovex.edit.music

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.utils.PathConfig
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon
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
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.PI
import kotlin.math.sin

/**
 * File mode of the voice changer: a picked 440 Hz WAV is decoded to PCM (RxFFmpeg), the "little girl"
 * voice is chosen and Save runs HAEChangeVoiceFileCommon; the output WAV's tone is about 1.5 times higher.
 * Live mode: a 440 Hz tone fed to the recorder is recorded on the screen, the "little girl" voice's tap
 * plays it through HAEChangeVoiceStreamCommon, and the AudioTrack receives a tone about 1.5 times higher.
 */
@RunWith(RobolectricTestRunner::class)
class WhineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun fileModeChangesPitch() {
        val source = File(app.cacheDir, "tone.wav").also { writeTone(it, 440.0, 2) }
        val controller = Robolectric.buildActivity(
            WhineActivity::class.java, Intent(app, WhineActivity::class.java).putExtra("from", "WHINE")
        ).setup()
        val activity = controller.get()
        settle()

        // the audio picker (AudioSelectActivity, not in the build yet) hands back its item
        activity.startAudioLunch.launch(Intent(activity, WhineActivity::class.java))
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK, Intent().putExtra("itemData", MusicInfo(path = source.path))
        )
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
    fun liveModeWritesChangedVoice() {
        // as SplashActivity sets the recorder up
        RecordManager.getInstance().init(app, false)
        RecordManager.getInstance().changeRecordDir(File(app.cacheDir, "voice").apply { mkdirs() }.path)
        val tone = ToneSource()
        ShadowAudioRecord.setSource(tone)
        // playback replays the recording until a second call stops it (as a voice tap may have left it)
        if (WhineManager.playFlag.get()) WhineManager.togglePlay()
        waitFor { WhineManager.playJob?.isActive != true }
        val written = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> synchronized(written) { written.write(bytes) } }
        WhineManager.recordPath = null
        val activity = Robolectric.buildActivity(
            WhineActivity::class.java, Intent(app, WhineActivity::class.java).putExtra("from", "WHINE")
        ).setup().get()
        settle()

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

        // tapping a voice selects it and plays the recording through the stream voice changer
        compose.onNodeWithText(activity.getString(R.string.lori)).performClick()
        waitFor { synchronized(written) { written.size() } >= recorded.size }
        val out = synchronized(written) { written.toByteArray() }
        val inHz = pcmHz(recorded)
        val outHz = pcmHz(out.copyOf(recorded.size))
        assertTrue("input $inHz Hz", inHz in 420.0..460.0)
        assertTrue("output $outHz Hz", outHz in 600.0..720.0)
        WhineManager.togglePlay()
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
