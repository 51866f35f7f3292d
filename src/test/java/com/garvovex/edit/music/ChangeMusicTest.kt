/*
 * Drives the format-conversion screen end to end under Robolectric, using real media tools on the
 * host. ffmpeg makes a three-second 440 Hz WAV, which reaches the screen as a MusicInfo "data"
 * extra. The test finds the flac tag by walking the view tree and clicks it, then presses the
 * screen's Compose confirm button and the dialog's confirm button. It polls the PathConfig music
 * folder until ffprobe can read tone.flac, then checks that file's codec and container. Between
 * polls, waitFor pumps the main looper and Compose so that work posted back to the UI thread can
 * run.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.ChangeMusicActivity
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.TagsLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * Format conversion: the convert screen opened with a WAV, flac tapped, saved through the
 * name dialog and the rewarded-video gate; ffprobe reads the saved file's format.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChangeMusicTest {
    /**
     * An empty rule launches no activity of its own; it finds the Compose content of the activity
     * that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the generated WAV and is deleted after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun convertsToTheChosenFormat() {
        val wav = File(tmp.root, "tone.wav")
        // lavfi's sine source gives 3 s of 440 Hz at 44.1 kHz, and -y overwrites any earlier file;
        // exec fails the test here if ffmpeg exits non-zero.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-ar", "44100", "-y", wav.path)
        // Robolectric's metadata retriever reads no real files, so the 3000 ms length is
        // registered for this path to match the 3 s tone.
        ShadowMediaMetadataRetriever.addMetadata(wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val item = MusicInfo().apply { covertMusicInfo(wav.path) }
        // Without this, the package manager may not resolve the activity and the launch below
        // would fail.
        declare(context, ChangeMusicActivity::class.java)
        val intent = Intent(context, ChangeMusicActivity::class.java).putExtra("data", item)
        ActivityScenario.launch<ChangeMusicActivity>(intent).use { scenario ->
            lateinit var activity: ChangeMusicActivity
            scenario.onActivity { activity = it }
            // The tags may be laid out only after the screen settles, so the search is repeated
            // until it finds one.
            waitFor("the format tags") { tag(activity.window.decorView, "flac") != null }
            // The wait above has just found this tag, so the !! holds.
            tag(activity.window.decorView, "flac")!!.performClick()
            // The click must store the chosen format in musicType before saving.
            assertEquals("flac", activity.musicType.value)

            // Two nodes carry the confirm text; excluding the dialog picks the screen's own
            // button, which opens the name dialog.
            compose.onNode(hasText(context.getString(R.string.confirm)) and !hasAnyAncestor(isDialog())).performClick()
            // The name dialog's own button says "confirm" too
            compose.onNode(hasText(context.getString(R.string.confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            // The rewarded video shows and closes, then ffmpeg converts and the result is saved
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            // While the file is missing or still being written, probe returns null, so the poll
            // continues until ffprobe reads a whole file.
            waitFor("the converted file") { music.listFiles { f -> f.name == "tone.flac" }?.singleOrNull()?.let { probe(it) } != null }
            val out = File(music, "tone.flac")
            // probe prints the stream codec and then the container format, one per line, so flac
            // in a flac container gives "flac\nflac".
            assertEquals("flac\nflac", probe(out))
        }
    }

    /** The tag view of TagsLayout that shows text. */
    private fun tag(view: View, text: String): View? {
        // Tags are direct children of TagsLayout; each child's musicTypeText label is compared
        // with the wanted text.
        if (view is TagsLayout) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.findViewById<TextView>(R.id.musicTypeText)?.text == text) return child
            }
        }
        // Depth-first over every child, returning the first match; a TagsLayout with no match
        // still has its subviews searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) tag(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // A 60 s deadline covers the ffmpeg conversion run by the app.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Idling the main looper runs posted callbacks, Compose is brought idle, and the short
            // sleep gives background threads time between checks.
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /** The stream's codec and the container's format, one a line; null while unreadable. */
    private fun probe(file: File): String? {
        // With nw=1:nk=1, ffprobe prints bare values with no section wrappers or keys.
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=format_name",
            "-of", "default=nw=1:nk=1", file.path).redirectErrorStream(true).start()
        // The output is read fully before waitFor, so the process cannot block on a full pipe.
        val output = process.inputStream.bufferedReader().readText()
        // A non-zero exit means the file is not readable yet, which the caller treats as "keep
        // waiting".
        return if (process.waitFor() == 0) output.trim() else null
    }

    private fun exec(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        // ffmpeg's output is the assertion message, so its errors show when the exit code is not
        // 0.
        assertEquals(output, 0, process.waitFor())
        return output
    }
}
