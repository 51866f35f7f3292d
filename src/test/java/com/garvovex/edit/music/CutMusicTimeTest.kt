/*
 * Exercises the cut screen with a real six-second tone. cutIntent builds the tone with ffmpeg,
 * registers its length with Robolectric's metadata reader and declares the activity. Each test
 * then launches the screen and waits for loading to end. One test drags the range handles with
 * synthetic touch events and expects a saved mp3 whose ffprobe length matches the kept range. The
 * other switches to remove mode with the whole track selected and expects the failure toast and an
 * unchanged music folder. waitFor pumps the main looper and Compose between polls.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.CutMusicTimeActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Cut: the cut screen opened as its launcher opens it, a range dragged on the waveform, saved
 * through the name dialog and the rewarded-video gate; ffprobe measures the result.
 */
@RunWith(RobolectricTestRunner::class)
class CutMusicTimeTest {
    /**
     * An empty rule launches no activity; the scenario launched in each test supplies the Compose
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test gets a new folder, so cutIntent can always use the fixed name tone.wav.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun keepsTheDraggedRangeAndSavesItAfterTheRewardedVideo() {
        ActivityScenario.launch<CutMusicTimeActivity>(cutIntent()).use { scenario ->
            lateinit var activity: CutMusicTimeActivity
            scenario.onActivity { activity = it }
            // The handles are dragged only after showLoading turns false.
            waitFor("the waveform") { !activity.showLoading.value }

            // Drag the start handle to a quarter and the end handle to three quarters
            val crop = activity.binding.cropRangeView
            // The track spans the view minus its padding, so handle positions are taken as
            // fractions of that inner width.
            val left = crop.paddingLeft.toFloat()
            val width = (crop.width - crop.paddingLeft - crop.paddingRight).toFloat()
            // A zero width would mean the view has no layout, and the drags below would land
            // nowhere.
            assertTrue(width > 0f)
            // The start handle moves from the left edge to 25% and the end handle from the right
            // edge to 75%.
            drag(crop, left, left + width * 0.25f)
            drag(crop, left + width, left + width * 0.75f)
            val start = activity.leftValue
            val length = activity.getmDuration()
            // On the 6 s tone, the drags should give a start near 1500 ms and a length near 3000
            // ms; the ranges allow a margin of 500 ms either way.
            assertTrue("range $start+$length", start in 1000L..2000L && length in 2500L..3500L)

            // This confirm opens the name dialog, whose button is edit_dialog_confirm.
            compose.onNodeWithText(context.getString(R.string.confirm)).performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            // The rewarded video shows and closes, then ffmpeg cuts and the cut is saved to the music folder
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            // The poll continues until exactly one mp3 exists and ffprobe can read its length.
            waitFor("the saved cut") { music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeOrNull(it) } != null }
            // success_text is formatted with an empty argument to match the toast the screen shows
            // after saving.
            waitFor("the success message") { toastText() == context.getString(R.string.success_text, "") }
            val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
            // The kept length in ms, converted to seconds, must match the file's length to within
            // 0.1 s.
            assertEquals(length / 1000.0, probe(out), 0.1)
        }
    }

    @Test
    fun removingTheWholeTrackIsRefused() {
        ActivityScenario.launch<CutMusicTimeActivity>(cutIntent()).use { scenario ->
            lateinit var activity: CutMusicTimeActivity
            scenario.onActivity { activity = it }
            waitFor("the waveform") { !activity.showLoading.value }
            // A snapshot of the folder before saving; orEmpty covers the case where listFiles
            // returns null because the folder is missing.
            val before = File(PathConfig.INSTANCE.getMUSIC_PATH()).listFiles()?.toSet().orEmpty()
            // The "remove" mode, with the whole track still selected
            activity.binding.linearLayout.performClick()
            // The click must switch the screen into remove mode, shown by the selected state.
            assertTrue(activity.binding.linearLayout.isSelected)
            // The range must still be 0 to the full duration, the whole track.
            assertEquals(0L to activity.duration, activity.leftValue to activity.rightValue)

            compose.onNodeWithText(context.getString(R.string.confirm)).performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            val failed = context.getString(R.string.edit_failed)
            // After the rewarded video, removeSection finds nothing to keep and the screen says so
            waitFor("the refusal") { toastText() == failed }
            // Comparing the file sets shows that no output file was added.
            assertEquals(before, File(PathConfig.INSTANCE.getMUSIC_PATH()).listFiles()?.toSet().orEmpty())
        }
    }

    /** The text of the last toast, shown through utilcode's ToastUtils. */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** A six-second tone, opened as MusicToolLauncher/MusicEditLauncher open it for DURATION_CAPTURE. */
    private fun cutIntent(): Intent {
        // The fixed name inside the per-test temporary folder keeps the two tests apart.
        val wav = File(tmp.root, "tone.wav")
        // Six seconds at 44.1 kHz, overwritten by -y; exec fails the test if ffmpeg exits
        // non-zero.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=6", "-ar", "44100", "-y", wav.path)
        // The device's metadata reader knows the track length
        ShadowMediaMetadataRetriever.addMetadata(
            wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, (probe(wav) * 1000).toLong().toString()
        )
        // covertMusicInfo is given the WAV path, and the MusicInfo is passed as the "data" extra.
        val item = MusicInfo().apply { covertMusicInfo(wav.path) }
        declare(context, CutMusicTimeActivity::class.java)
        return Intent(context, CutMusicTimeActivity::class.java).putExtra("data", item)
    }

    /**
     * Sends down at fromX, then one move and an up at toX, all at mid-height and with the same
     * timestamp, then idles the looper so posted updates run.
     */
    private fun drag(view: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            // A metaState of 0 means no modifier keys are held.
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            // Each event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /**
     * The !! turns an unreadable file into a test failure; probe is used only where the file must
     * be complete.
     */
    private fun probe(file: File): Double = probeOrNull(file)!!

    /**
     * csv=p=0 prints only the duration number in seconds; a non-zero exit or non-numeric output
     * gives null.
     */
    private fun probeOrNull(file: File): Double? {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        return if (process.waitFor() == 0) output.trim().toDoubleOrNull() else null
    }

    private fun exec(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        // ffmpeg's output is the failure message when the exit code is not 0.
        assertEquals(output, 0, process.waitFor())
        return output
    }
}

/** Lets the package manager resolve a screen that the manifest does not list yet. */
fun declare(context: Context, activity: Class<*>) {
    // Checks first, so declaring an activity that already resolves, or declaring it twice, changes
    // nothing.
    val intent = Intent(context, activity)
    if (context.packageManager.resolveActivity(intent, 0) == null) {
        // Registers a minimal ActivityInfo carrying the class name and the app's package name.
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = activity.name
            packageName = context.packageName
        })
    }
}
