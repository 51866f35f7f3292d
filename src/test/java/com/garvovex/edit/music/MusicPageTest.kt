package com.garvovex.edit.music

import android.app.AppOpsManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnyDescendant
import androidx.core.content.FileProvider
import androidx.media3.common.Player
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.PermissionList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The main screen's music page (page 3): ringtones paged from the stand-in music API, a download
 * behind the rewarded video into the music folder, and "set as ringtone" from the ringtone sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MusicPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        freshAppState()
        server = StandInServer.start(0)
        PrefsStore.putValue(ServerUrls.KEY + "https://order.example/", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun openMusicPage(): NewMainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(*PermissionList.getPerm().toTypedArray())
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.personal_center)!!.performClick()
        settle()
        assertEquals(3, activity.binding.viewPager.currentItem)
        return activity
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The player's clock is the device clock, which moves as the main looper idles
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsDownloadsAndSetsTheRingtone() {
        val activity = openMusicPage()
        // Page 0 holds the rings of both columns of the first collection
        waitFor("the first page") { shown("Morning Bell") && shown("Quiet Wave") }

        // More on the first row opens the ringtone sheet; Download plays the rewarded video first
        compose.onAllNodes(hasContentDescription(activity.getString(R.string.music_more))).onFirst().performClick()
        settle()
        compose.onNodeWithText(activity.getString(R.string.ringtone_setting)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.download)).performClick()
        val saved = File(PathConfig.INSTANCE.getMUSIC_PATH(), "Morning Bell.aac")
        waitFor("the downloaded file") { saved.length() > 44 }
        // The stand-in's one-second tone at 8 kHz, 16-bit mono
        assertEquals("RIFF", saved.readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))
        assertEquals(44 + 16000L, saved.length())

        // Set as ringtone writes the file's provider URI as the default ringtone
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(AppOpsManager::class.java)
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(appOps, AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        compose.onNodeWithText(activity.getString(R.string.set_ringtone)).performClick()
        settle()
        val expected = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", saved)
        assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        // The sheet closes
        assertTrue(!shown(activity.getString(R.string.ringtone_setting)))

        // Scrolling on reaches the last page of the second collection
        val more = hasContentDescription(activity.getString(R.string.music_more))
        val list = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(more))
        waitFor("the last page") {
            runCatching { list.performScrollToNode(hasText("Ringtone 25")) }.isSuccess
        }
        assertTrue(shown("Ringtone 25"))
    }

    @Test
    fun tappingRingsPlaysEachInTurn() {
        val activity = openMusicPage()
        waitFor("the first page") { shown("Morning Bell") && shown("Soft Rain") }
        // Each one-second ring stays current once played, so the checks below don't race the next item
        MusicPlayerManager.singlePlayer.pauseAtEndOfMediaItems = true
        for (title in listOf("Morning Bell", "Soft Rain")) {
            compose.onNodeWithText(title).performClick()
            // The stand-in's file, ready to play, and its title in the mini player below the pages
            waitFor("$title to play") {
                val player = MusicPlayerManager.singlePlayer
                val miniPlayer = IntArray(2).also { activity.binding.composeView.getLocationInWindow(it) }
                player.playbackState == Player.STATE_READY &&
                    player.currentMediaItem?.localConfiguration?.uri.toString().startsWith(server.baseUrl()) &&
                    player.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")?.title == title &&
                    compose.onAllNodesWithText(title).fetchSemanticsNodes().any { it.boundsInWindow.top >= miniPlayer[1] }
            }
        }
    }

    @Test
    fun serverDownListsNothingAndOfflineShowsTheNoNetworkHint() {
        // A port nothing listens on: the page stays, with no rows
        val closed = ServerSocket(0).use { it.localPort }
        PrefsStore.putValue(ServerUrls.KEY + "https://order.example/", "http://127.0.0.1:$closed/")
        val activity = openMusicPage()
        repeat(20) { settle(); Thread.sleep(50) }
        assertTrue(!shown("Morning Bell"))
        assertTrue(compose.onAllNodes(hasContentDescription(activity.getString(R.string.music_more))).fetchSemanticsNodes().isEmpty())

        // Without a network the page shows its empty view and asks nothing of the server
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = openMusicPage()
        compose.onNodeWithText(offline.getString(R.string.db001_no_network)).assertExists()
    }
}
