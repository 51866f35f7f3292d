/*
 * Checks that the playlist dialog shows a row for each queue item inserted through
 * MusicPlayerManager.musicDao, and that tapping a row starts that item. The test writes two short
 * tone files with an external ffmpeg process and inserts their MediaItemInfo rows. It then empties
 * the player, shows the dialog in a bare FragmentActivity, and polls with waitFor until both rows
 * appear and then until playback starts.
 */
package com.garvovex.edit.music

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.ui.dialog.MusicPlayListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The playlist dialog lists the queue kept in Room; tapping a row plays that item. */
@RunWith(RobolectricTestRunner::class)
class PlayListDialogTest {
    /**
     * An empty compose rule launches nothing itself; it only finds the compose nodes of the
     * activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun listsTheQueueAndPlaysTheTappedItem() {
        // The index gives each item its own tone and id: "first tune" is 400 Hz with id 100, and
        // "second tune" is 600 Hz with id 101.
        val items = listOf("first tune", "second tune").mapIndexed { i, name ->
            val file = File(tmp.root, "$name.wav")
            // The lavfi sine source writes 3 seconds at 44.1 kHz, and -y overwrites any file left
            // over. waitFor blocks until ffmpeg exits, so the file exists before the item points
            // at it.
            ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=${400 + 200 * i}:duration=3",
                "-ar", "44100", "-y", file.path).redirectErrorStream(true).start().waitFor()
            MediaItemInfo(id = 100L + i, title = name, url = file.path, localFile = true)
        }
        items.forEach { MusicPlayerManager.musicDao.insert(it) }
        // With the player's items cleared, whatever plays afterwards has to come from the dialog's
        // tap.
        MusicPlayerManager.singlePlayer.clearMediaItems()

        // setup() drives the activity to resumed, so its fragment manager can show the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MusicPlayListDialog().show(activity.supportFragmentManager, "MusicPlayListDialog")
        // The rows need not exist when show returns, so the test polls for them instead of
        // asserting at once.
        waitFor("both rows") {
            compose.onAllNodesWithText("first tune").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("second tune").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText("second tune")[0].performClick()
        waitFor("playing") { MusicPlayerManager.isPlaying() }
        // The played item is identified by the MediaItemInfo parcelled under "data" in the current
        // item's metadata extras.
        assertEquals("second tune",
            MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")?.title)
        // the player is one object for the whole test run: leave it stopped
        MusicPlayerManager.pause()
    }

    /**
     * Each pass runs 20 ms of main-looper work, waits for compose to go idle, and sleeps 20 ms so
     * other threads can progress; the test fails after 30 seconds.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
