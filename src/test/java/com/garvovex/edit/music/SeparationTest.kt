/*
 * Runs MusicSeparationActivity under Robolectric on a generated two-tone file and checks that each
 * selected instrument tag yields one saved file as long as the source. The source is written by
 * ffmpeg, its duration is registered with ShadowMediaMetadataRetriever, and the activity is
 * launched with a MusicInfo extra. Tags are picked in the view tree found by tagView, while the
 * start button and confirm dialog are driven through compose. waitFor then polls the music folder,
 * and probe uses ffprobe to read each saved file's length.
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
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.MusicSeparationActivity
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
 * Stem separation: two instrument tags tapped, the name dialog and the rewarded video passed;
 * each chosen tag gives a saved file as long as the source.
 */
@RunWith(RobolectricTestRunner::class)
class SeparationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun eachChosenTagGivesAFile() {
        // amerge joins the two mono sines into one file whose first channel is 110 Hz and second
        // is 2000 Hz, 3 seconds long at 44.1 kHz.
        val wav = File(tmp.root, "song.wav")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=110:duration=3",
            "-f", "lavfi", "-i", "sine=frequency=2000:duration=3",
            "-filter_complex", "[0][1]amerge=inputs=2", "-ar", "44100", "-y", wav.path)
        // Robolectric's retriever reads no file data, so the 3000 ms duration is registered for
        // this exact path.
        ShadowMediaMetadataRetriever.addMetadata(wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val item = MusicInfo().apply { covertMusicInfo(wav.path) }
        declare(context, MusicSeparationActivity::class.java)
        val intent = Intent(context, MusicSeparationActivity::class.java).putExtra("data", item)

        // use closes the scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch<MusicSeparationActivity>(intent).use { scenario ->
            lateinit var activity: MusicSeparationActivity
            scenario.onActivity { activity = it }
            compose.waitForIdle()
            // For each tag the matching TextView is found, and its parent receives the click.
            for (tag in listOf(R.string.separation_drums, R.string.sound_segment_type_3)) {
                (tagView(activity.window.decorView, context.getString(tag))!!.parent as View).performClick()
            }
            // Running the main looper lets posted click work update the adapter before its
            // selection is read.
            ShadowLooper.idleMainLooper()
            // The order of tags expected here is the order of the two clicks: drums, then the
            // second tag as "bass".
            assertEquals(listOf("drums", "bass"), activity.mAdapter.data.filter { it.isSelect }.map { it.tag })

            // The button lies below the fold of the one-item list, so it is clicked through its action
            compose.onNodeWithText(context.getString(R.string.separation_btn)).performSemanticsAction(SemanticsActions.OnClick)
            // Requiring a dialog ancestor keeps this from matching a "confirm" text elsewhere on
            // the screen.
            compose.onNode(hasText(context.getString(R.string.confirm)) and hasAnyAncestor(isDialog())).performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            // Both conditions must hold: exactly two files, and each readable by ffprobe, so a
            // file still being written does not end the wait.
            waitFor("two saved parts") { music.listFiles()?.size == 2 && music.listFiles()!!.all { probe(it) != null } }
            assertEquals(listOf("drums", "bass"), activity.separationData)
            // Each part must last 3.0 seconds within 0.1, matching the source.
            music.listFiles()!!.forEach { assertEquals(3.0, probe(it)!!, 0.1) }
        }
    }

    /**
     * A depth-first search in child order that returns the first match, or null if none is found.
     */
    private fun tagView(view: View, text: String): TextView? {
        if (view is TextView && view.id == R.id.musicTypeText && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) tagView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Returns null when ffprobe exits non-zero or prints no number, for example for a partly
     * written file.
     */
    private fun probe(file: File): Double? {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        return if (process.waitFor() == 0) output.trim().toDoubleOrNull() else null
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            // The failure message lists both the music and temp music folders, showing how far
            // separation got.
            assertTrue("timed out waiting for $what: " + File(PathConfig.INSTANCE.getMUSIC_PATH()).list()?.toList() + File(PathConfig.INSTANCE.getTEMP_MUSIC_PATH()).list()?.toList(), System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /**
     * The output is read before waitFor so the pipe cannot fill, and it becomes the assertion
     * message, so ffmpeg's errors show when the exit code is not 0.
     */
    private fun exec(vararg command: String) {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
    }
}
