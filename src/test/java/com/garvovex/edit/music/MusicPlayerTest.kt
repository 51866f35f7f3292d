package com.garvovex.edit.music

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.notification.LService
import com.garvovex.edit.music.ui.activity.MusicPlayActivity
import com.garvovex.edit.music.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Player and its notification: three test-made songs are queued in the shared player
 * with LService running; the media-session notification shows the playing title, and next/previous
 * from the session follow the queue.
 */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    @Before
    fun fresh() = freshAppState()

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun playsTheQueueWithItsNotification() {
        val songs = (1..3).map { i -> tone(File(tmp.root, "song$i.wav"), 300 + 100 * i) }
        val service = Robolectric.buildService(LService::class.java).create().get()
        val items = songs.mapIndexed { i, f ->
            MediaItemInfo(id = i + 1L, title = f.nameWithoutExtension, url = f.path, localFile = true)
        }
        // The player is one object for the whole test run: start from an empty queue
        MusicPlayerManager.singlePlayer.clearMediaItems()
        MusicPlayerManager.enqueueItems(items, true)
        // ...and from its first item: an earlier test's position outlives the queue
        MusicPlayerManager.singlePlayer.seekTo(0, 0)
        MusicPlayerManager.resumePlayback()
        waitFor("playing") { MusicPlayerManager.isPlaying() }
        waitFor("the position to move") { MusicPlayerManager.playCurrentPosition > 200 }

        // The player runs on its own thread, and Robolectric's audio output takes the samples as fast
        // as they come: by now the playhead may be past the first song. What plays is the queue's
        // item at the current index (both read here between two runs of the main looper).
        assertEquals(items[MusicPlayerManager.currentWindowIndex].title, playingTitle())
        // the media-style notification of the session, with pause while playing
        val notification = notifications().single()
        assertEquals("LMusic Player_ID", notification.channelId)
        assertTrue(notification.extras.containsKey(androidx.core.app.NotificationCompat.EXTRA_MEDIA_SESSION))
        assertTrue(notification.actions.any { it.title == "pause" })

        // the session's callback gets the notification's next/previous/pause (Robolectric has no
        // session service to route them)
        val controls = service.playback
        // paused from the session: the notification stays and offers play
        controls.onPause()
        waitFor("paused") { !MusicPlayerManager.isPlaying() }
        waitFor("the play action") { notifications().single().actions.any { it.title == "play" } }
        // from the first song, next and previous move one item each way; paused, nothing else moves it
        MusicPlayerManager.seekToItem(items[0])
        controls.onSkipToNext()
        waitFor("the second song") { MusicPlayerManager.currentWindowIndex == 1 }
        assertEquals("song2", playingTitle())
        controls.onSkipToPrevious()
        waitFor("the first song again") { MusicPlayerManager.currentWindowIndex == 0 }
        assertEquals("song1", playingTitle())
        // the queue is kept in Room
        assertEquals(3, MusicPlayerManager.musicDao.findOrdByList().size)
    }

    private fun playingTitle() =
        MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")?.title

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun playerScreenShowsTitleAndProgress() {
        val song = tone(File(tmp.root, "my song.wav"), 440)
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // as the launchers' playMusic does
        val item = MusicInfo().apply { covertMusicInfo(song.path) }
        declare(app, MusicPlayActivity::class.java)
        ActivityScenario.launch<MusicPlayActivity>(Intent(app, MusicPlayActivity::class.java).putExtra("data", item)).use { scenario ->
            lateinit var activity: MusicPlayActivity
            scenario.onActivity { activity = it }
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText("my song.wav").fetchSemanticsNodes().isNotEmpty())
            // the play button: the middle one of the player's three
            compose.onAllNodes(hasClickAction())[2].performClick()
            waitFor("playing") { activity.playerStatus.value && activity.exoPlayerUtils.player.isPlaying }
            waitFor("progress") { activity.musicPlayProgress.value > 300 }
            compose.waitForIdle()
            compose.onNodeWithText(TimeUtils.format(activity.musicPlayProgress.value)).assertExists()
        }
    }

    private fun tone(file: File, hz: Int): File {
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=$hz:duration=10", "-ar", "44100", "-y", file.path)
        return file
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // the player's clock is the device clock, which moves as the main looper idles
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun exec(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
        return output
    }
}
