/*
 * Tests the audio-file search against real files under Robolectric's external storage. ffmpeg
 * writes a WAV and a FLAC next to a text file, and the activity's walk fills its data list. A tap
 * on a row then finishes the activity with the path as its result. The second test unchecks the
 * flac type between start and resume, so the walk that begins on resume leaves FLAC files out. The
 * waitFor helper runs main-thread work and lets Compose settle until a condition holds.
 */
package com.garvovex.edit.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.ui.activity.FileCovertActivity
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
 * The audio file search (FileCovertActivity): it walks external storage and lists the files whose
 * names carry one of its checked audio extensions; tapping one hands its path back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class FileCovertTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun listsAudioFilesAndReturnsThePicked() {
        val root = Environment.getExternalStorageDirectory()
        val dir = File(root, "Download/covert").apply { mkdirs() }
        val wav = File(dir, "alpha.wav")
        val flac = File(dir, "beta.flac")
        // ffmpeg picks the container from the file extension, so the two commands give a WAV and a
        // FLAC.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-y", wav.path)
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=1", "-y", flac.path)
        // A non-audio file in the same folder, which the list must leave out.
        File(dir, "notes.txt").writeText("not audio")

        val activity = Robolectric.buildActivity(FileCovertActivity::class.java,
            Intent(context, FileCovertActivity::class.java)).setup().get()
        // Both paths must be listed; the order in which the walk finds them is not assumed.
        waitFor("the walk") { activity.data.any { it.path == flac.path } && activity.data.any { it.path == wav.path } }
        assertTrue(activity.data.none { it.path!!.endsWith(".txt") })

        // The search line above the list may show the same name; the row is the clickable one
        compose.onNode(hasText("beta.flac") and hasClickAction()).performClick()
        // Lets the finish and the result set by the tap be processed before they are read.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(flac.path, shadowOf(activity).resultIntent.getStringExtra("path"))
    }

    @Test
    fun uncheckedTypeIsNotListed() {
        val dir = File(Environment.getExternalStorageDirectory(), "Download/covert").apply { mkdirs() }
        val wav = File(dir, "alpha.wav")
        val flac = File(dir, "beta.flac")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-y", wav.path)
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=1", "-y", flac.path)

        // flac is unchecked in the file types before the walk starts on the first resume
        val controller = Robolectric.buildActivity(FileCovertActivity::class.java,
            Intent(context, FileCovertActivity::class.java)).create().start()
        val activity = controller.get()
        activity.filterData.first { it.name == "flac" }.select.value = false
        controller.resume().visible()
        // Waiting for showLoading to go false as well means the walk has ended. A missing FLAC is
        // then a filtered file, not one that has not been reached yet.
        waitFor("the walk") { activity.data.any { it.path == wav.path } && !activity.showLoading.value }
        assertTrue(activity.data.none { it.path == flac.path })
    }

    /**
     * Polls done() for up to 60 s and fails with the named step on timeout. Each round runs
     * pending main-thread work and lets Compose settle, then sleeps 50 ms.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    private fun exec(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        // All output is read before waitFor, so the process cannot stall on a full pipe. On a
        // nonzero exit, that output becomes the failure message.
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
        return output
    }
}
