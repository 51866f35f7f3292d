/*
 * Fills a fake MediaStore audio table with the paths of two generated tones, opens
 * AudioSelectActivity in merge or mix mode, and picks both files through Compose. It then checks
 * the preview intent, taps Next, and measures the result opened in MusicPlayActivity with ffprobe.
 * The ffmpeg and ffprobe tools must be on the PATH. Work finishes off the main thread, so waitFor
 * polls the main looper for up to 30 s.
 */
package com.garvovex.edit.music

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.ui.activity.MusicPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The audio picker: two WAVs (2 s and 3 s) listed from MediaStore, both picked, then Next.
 * Merging gives one file of 5 s, mixing one of 3 s; the result opens in the player.
 */
@RunWith(RobolectricTestRunner::class)
class AudioSelectTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** MediaStore's audio table, holding the rows the test adds. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Ignores the URI, projection, selection and sort, and returns a single DATA column with
        // one row per stored path in insertion order.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA)).apply { rows.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * The rows live in the companion, so the instance Robolectric creates sees the paths
             * the test adds. setUp clears them before each test.
             */
            val rows = ArrayList<String>()
        }
    }

    @Before
    fun setUp() {
        freshAppState()
        FakeMediaStore.rows.clear()
        // Registering under MediaStore.AUTHORITY sends the activity's MediaStore queries to the
        // fake.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun mergeGivesSumOfDurations() {
        // Merging appends the files, so 2 s + 3 s gives 5 s, with a tolerance of 0.15 s.
        assertEquals(5.0, pickTwoAndRun("MERGE_AUDIO"), 0.15)
    }

    @Test
    fun mixGivesLongerDuration() {
        // Mixing overlays the two files, so the result lasts as long as the longer input, 3 s.
        assertEquals(3.0, pickTwoAndRun("MUSIC_MIX"), 0.15)
    }

    /** Lists, picks both files, taps Next and returns the result's duration in seconds. */
    private fun pickTwoAndRun(from: String): Double {
        val a = tone("alpha.wav", 440, 2)
        val b = tone("beta.wav", 660, 3)
        FakeMediaStore.rows.addAll(listOf(a.path, b.path))
        val activity = Robolectric.buildActivity(
            AudioSelectActivity::class.java, Intent(app, AudioSelectActivity::class.java).putExtra("from", from)
        ).setup().get()
        // The list is loaded asynchronously, so the test must wait for both rows before clicking
        // on them.
        waitFor { activity.audioFiles.size == 2 }
        compose.onNodeWithText("alpha.wav", substring = true).performClick()
        compose.onNodeWithText("beta.wav", substring = true).performClick()
        settle()
        // The picked list keeps the order of the taps: alpha first, then beta.
        assertEquals(listOf(a.path, b.path), activity.mAdapter.items.map { it.path })
        // the picked row's mark opens it in the player to listen, with saving off
        activity.binding.recyclerView.getChildAt(0).findViewById<android.view.View>(R.id.v)!!.performClick()
        // nextStartedActivity removes the intent from the queue, so the later poll sees only the
        // intent started by Next.
        val preview = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals(a.path, preview.getParcelableExtra<MusicInfo>("data")!!.path)
        assertEquals(false, preview.getBooleanExtra("isShowSave", true))

        activity.binding.textView.performClick()
        var started: Intent? = null
        waitFor {
            // The first non-null intent is kept, because each call takes an intent off the queue
            // and a second call would return null.
            if (started == null) started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(MusicPlayActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION")
        val out = File(started!!.getParcelableExtra<MusicInfo>("data")!!.path!!)
        assertTrue(out.exists())
        return duration(out)
    }

    /**
     * Generates a mono sine tone at 16 kHz with ffmpeg's lavfi source; the output format follows
     * the file's extension. The exit code is not checked.
     */
    private fun tone(name: String, hz: Int, seconds: Int): File {
        val file = File(app.cacheDir, name)
        ProcessBuilder(
            "ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=$hz:duration=$seconds:sample_rate=16000",
            "-ac", "1", file.path
        ).inheritIO().start().waitFor()
        return file
    }

    private fun duration(file: File): Double {
        val p = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
        ).start()
        val text = p.inputStream.bufferedReader().readText().trim()
        p.waitFor()
        return text.toDouble()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        // Runs the main looper every 50 ms until the condition holds or 30 s pass, then checks the
        // condition once more so a timeout fails the test.
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    private fun settle() {
        // Several rounds are needed, because looper tasks can post Compose work and recomposition
        // can post new looper tasks.
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }
}
