/*
 * Makes a noisy 440 Hz tone with ffmpeg and opens MusicNoiseReductionActivity on it. It confirms
 * twice, waits for a single output file in the music folder, then measures both files with
 * ffmpeg's volumedetect. level() reports a mean level after a given filter, so the same filter on
 * input and output compares one frequency range: above 3 kHz for the noise, and a narrow band at
 * 440 Hz for the tone. waitFor() idles the main looper and Compose between polls and fails after
 * 60 s. ffmpeg has to be on the path of the machine that runs the tests.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.MusicNoiseReductionActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * Noise reduction: the screen opened as MusicToolLauncher opens it, confirmed through the name
 * dialog and the rewarded video; the saved file has a lower noise floor and keeps its tone.
 */
@RunWith(RobolectricTestRunner::class)
class NoiseReductionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the input wav. JUnit deletes it after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun lowersTheNoiseFloorOfAToneWithNoise() {
        val wav = File(tmp.root, "noisy.wav")
        // Mixes a 4 s sine with white noise of amplitude 0.05, both at 44100 Hz. normalize=0 stops
        // amix from scaling its inputs down, so the tone keeps its full level.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4:sample_rate=44100",
            "-f", "lavfi", "-i", "anoisesrc=d=4:c=white:a=0.05:r=44100",
            "-filter_complex", "[0][1]amix=inputs=2:normalize=0", "-y", wav.path)
        // Robolectric's retriever knows nothing of the file. This gives it a 4000 ms duration that
        // matches the generated audio.
        ShadowMediaMetadataRetriever.addMetadata(wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        val item = MusicInfo().apply { covertMusicInfo(wav.path) }
        declare(context, MusicNoiseReductionActivity::class.java)
        val intent = Intent(context, MusicNoiseReductionActivity::class.java).putExtra("data", item)

        ActivityScenario.launch<MusicNoiseReductionActivity>(intent).use {
            // First the screen's Confirm, then the confirm button inside the dialog. The ancestor
            // match keeps the click off any node with the same text outside the dialog.
            compose.onNodeWithText(context.getString(R.string.Confirm)).performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            // The rewarded video closes, afftdn runs and the result is saved to the music folder
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            // Polls until the folder holds exactly one file and ffmpeg can decode it through a
            // pass-through volume filter. A file it cannot read gives null and keeps the loop
            // going, and so do zero files or several.
            waitFor("the saved file") { music.listFiles()?.singleOrNull()?.let { level(it, "volume=1") } != null }
            val out = music.listFiles()!!.single()
            // Two 3 kHz highpass passes steepen the cut, so the mean is mostly the noise above the
            // tone.
            val noiseIn = level(wav, "highpass=f=3000,highpass=f=3000")!!
            val noiseOut = level(out, "highpass=f=3000,highpass=f=3000")!!
            // The output must be at least 10 dB quieter there; for example, -40 dB in needs -50 dB
            // or lower out.
            assertTrue("noise floor $noiseIn -> $noiseOut dB", noiseOut < noiseIn - 10)
            // Inside the 20 Hz band around 440 Hz, the two levels may differ by at most 1.5 dB.
            assertEquals(level(wav, "bandpass=f=440:w=20")!!, level(out, "bandpass=f=440:w=20")!!, 1.5)
        }
    }

    /** Mean level in dB after the filter, or null while ffmpeg can't read the file. */
    private fun level(file: File, filter: String): Double? {
        // -f null - decodes without writing a file. volumedetect prints its report to stderr,
        // which redirectErrorStream merges into the output read below.
        val process = ProcessBuilder("ffmpeg", "-hide_banner", "-i", file.path, "-af", "$filter,volumedetect", "-f", "null", "-")
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        // A failed decode returns null rather than failing an assertion, so waitFor can keep
        // polling.
        if (process.waitFor() != 0) return null
        // Takes the first mean_volume value, or null if the report has none.
        return Regex("mean_volume: (-?[0-9.]+) dB").find(output)?.groupValues?.get(1)?.toDouble()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is checked only before each idle, so done() gets one last look after the
        // final sleep.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /**
     * Reading the output before waitFor keeps a full pipe from blocking ffmpeg. On a non-zero exit
     * code, the merged output becomes the failure message.
     */
    private fun exec(vararg command: String) {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
    }
}
