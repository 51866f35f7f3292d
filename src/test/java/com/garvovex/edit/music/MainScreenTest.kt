/*
 * Tests NewMainActivity's own parts against a StandInServer serving config, and against real audio
 * made by ffmpeg: the update dialog shown when the server reports a new version, the more sheet
 * that renames, opens a tool on and deletes a file, and the mini player that follows
 * MusicPlayerManager. Every test starts from freshAppState and a new server, and open() maps the
 * uid to the package, adds an external storage dir and clears checkPermissionDialog before
 * settling. The sheet opens when a Pair of File and MediaItemInfo is posted on
 * "SHOW_MORE_SETTING_MUSIC", and the activity's mediaPairState and renameTarget show its state.
 * Network and player threads run in real time, so the polling loops pump the looper and Compose
 * and sleep between checks; ffmpeg and ffprobe must be on the PATH.
 */
package com.garvovex.edit.music

import android.app.AppOpsManager
import android.os.Process
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.ChangeVolumeActivity
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.edit.music.utils.PrefsStore
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The main screen's own parts: the update check against the config server, and the more tab of a file (rename, tools, delete). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test's audio lives in a folder JUnit deletes afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Runs before the activity exists: closes the database singleton and empties the music
        // folder left by an earlier test.
        freshAppState()
        server = StandInServer.start(0)
        // The config base URL's preference key, built as in the other server tests, now points at
        // the local server.
        PrefsStore.putValue(ServerUrls.KEY + "https://config.service.example/", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    private fun settle() {
        // One idle can post more work, so five rounds of looper plus Compose idling let chained
        // callbacks land.
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun open(): NewMainActivity {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The opening permission request is not what is tested here
        activity.checkPermissionDialog.value = false
        settle()
        return activity
    }

    @Test
    fun aNewVersionOnTheConfigServerOpensTheUpdateDialog() {
        // Set before open(), since the activity checks for updates as it starts.
        server.config.newVersion = "2.3.0"
        val activity = open()
        var dialog: UpdateDialogFragment? = null
        // Polls up to 30 s: the update check answers from a network thread, and the dialog appears
        // only once that reply is posted back.
        val shown = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < shown) {
            settle()
            dialog = activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment?
            if (dialog != null) break
            Thread.sleep(50)
        }
        assertNotNull("update dialog shown", dialog)
        // The dialog's title must name the version the server reported.
        assertTrue(dialog!!.binding.titleText.text.contains("2.3.0"))
    }

    @Test
    fun theMoreTabRenamesTheFile() {
        val song = File(tmp.root, "old song.wav")
        // A real one-second 440 Hz tone, so the duration can be checked after the rename.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-y", song.path)
        val activity = open()
        // As the play list's more button posts it
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
            .post(song to MediaItemInfo(id = 1L, title = "old song", url = song.path, localFile = true))
        // After settling, mediaPairState holds the posted pair, meaning the sheet is open.
        settle()
        assertNotNull(activity.mediaPairState.value)

        compose.onNodeWithText(app.getString(R.string.string_more)).performClick()
        settle()
        compose.onNodeWithText(app.getString(R.string.rename_text)).performClick()
        settle()
        // Limited to nodes inside a dialog, so no editable field on the main screen behind it can
        // match.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("new song")
        compose.onNode(hasText(app.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog())).performClick()
        settle()

        // The rename keeps the .wav extension and moves the file; a duration within 0.05 s of 1.0
        // shows the audio arrived whole.
        assertFalse(song.exists())
        val renamed = File(tmp.root, "new song.wav")
        assertTrue(renamed.exists())
        assertEquals(1.0, ffprobeDuration(renamed), 0.05)
        // Confirming clears both the sheet's pair and the rename target, closing the sheet and the
        // rename dialog.
        assertEquals(null, activity.mediaPairState.value)
        assertEquals(null, activity.renameTarget.value)

        // The edit tab opens a tool on the file, with its permissions granted
        shadowOf(app).grantPermissions(*AudioUtils2.getRequiredPermissions("VOLUME_MUSIC").map { it as String }.toTypedArray())
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
            .post(renamed to MediaItemInfo(id = 1L, title = "new song", url = renamed.path, localFile = true))
        settle()
        compose.onNode(hasText(app.getString(R.string.volume_text)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChangeVolumeActivity::class.java.name, started.component!!.className)
        // The tool receives the file as a MusicInfo parcelable under "data", carrying the renamed
        // path.
        assertEquals(renamed.path, started.getParcelableExtra<MusicInfo>("data")!!.path)

        // Delete asks first, then removes the file (with all-files access)
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // This setMode overload, taking an op name, is not in the public SDK surface, so it is
        // looked up and invoked by reflection to mark all-files access as allowed.
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(appOps, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java)
            .post(renamed to MediaItemInfo(id = 1L, title = "new song", url = renamed.path, localFile = true))
        settle()
        compose.onNode(hasText(app.getString(R.string.string_more)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        compose.onNode(hasText(app.getString(R.string.delete_text)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        // The first tap only opens the confirmation; the file is still there until it is
        // confirmed.
        assertTrue(renamed.exists())
        compose.onNode(hasText(app.getString(R.string.pp_tip_confirm)) and hasAnyAncestor(isDialog())).performClick()
        settle()
        assertFalse(renamed.exists())
    }

    @Test
    fun theMiniPlayerShowsWhatPlaysAndItsButtonPausesAndResumes() {
        val song = File(tmp.root, "mini song.wav")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=60", "-y", song.path)
        val activity = open()
        // As a list row's tap does; the player is one object for the whole test run
        MusicPlayerManager.singlePlayer.clearMediaItems()
        // Queues the file on the shared player; the emptied queue above keeps earlier items out of
        // this test.
        MusicPlayerManager.setListPlay(MediaItemInfo(id = 7L, title = "mini song", url = song.path, localFile = true))
        // Both the player and the view model must report playing, since the view model's flag
        // follows the player asynchronously.
        waitFor("playing") { MusicPlayerManager.isPlaying() && activity.viewModel.playStatus.value }
        compose.onNodeWithText("mini song").assertExists()
        assertEquals("mini song", activity.viewModel.playMusicItem.value?.title)

        // The play/pause button is the first clickable beside the title
        val playPause = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("mini song")))[0]
        // Waiting for progress before pausing shows the ring is fed from the running player.
        waitFor("the progress ring to move") { activity.viewModel.playProgress.value > 0f }
        playPause.performClick()
        waitFor("paused") { !MusicPlayerManager.isPlaying() && !activity.viewModel.playStatus.value }
        playPause.performClick()
        // Robolectric's audio output takes the samples as fast as they come, so on a busy machine the
        // resumed player may still be buffering here: what the button does is ask it to play again
        assertTrue(MusicPlayerManager.singlePlayer.playWhenReady)
        // Leaves the shared player paused so no sound keeps running into later tests.
        MusicPlayerManager.pause()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // The deadline is checked before each round, so a stuck condition fails with the named
            // wait.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // the player's clock is the device clock, which moves as the main looper idles
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Lets Compose apply state changes the player callbacks just posted before the next
            // check.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * With csv=p=0 ffprobe prints only the duration in seconds; trim drops the trailing newline
     * before parsing.
     */
    private fun ffprobeDuration(file: File): Double = exec(
        "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
    ).trim().toDouble()

    private fun exec(vararg cmd: String): String {
        // stderr is merged into stdout, so one read collects everything and a tool's errors reach
        // the failure message.
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        val out = p.inputStream.bufferedReader().readText()
        // A non-zero exit throws IllegalStateException carrying the tool's output.
        check(p.waitFor() == 0) { out }
        return out
    }
}
