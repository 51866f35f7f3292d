/*
 * Tests the Mine page and the screens it opens, under Robolectric. Each test starts a
 * StandInServer and stores its base URL in PrefsStore under ServerUrls.KEY plus the config host,
 * so the app's config calls reach it; the server is stopped after each test. openMine hosts a
 * MineFragment alone in a plain FragmentActivity. clickRow scrolls its Compose list to a titled
 * row and taps it, and settle pumps the main looper and Compose between steps.
 */
package com.garvovex.edit.music

import android.os.Environment
import android.os.Process
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.ui.activity.AboutActivity
import com.garvovex.edit.music.ui.activity.UserInformationActivity
import com.garvovex.edit.music.ui.activity.WebActivity
import com.garvovex.edit.music.ui.fragment.MineFragment
import com.garvovex.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.edit.music.utils.PrefsStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import java.io.File

/** The Mine page and what it opens: agreement page, About, the user-information list, the update. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        freshAppState()
        server = StandInServer.start(0)
        // The key is the prefix plus the real host, and the value is the address that requests go
        // to instead.
        PrefsStore.putValue(ServerUrls.KEY + "https://config.service.example/", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Five rounds of running due main looper tasks and waiting for Compose, so work each posts for
     * the other gets done.
     */
    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun openMine(): Pair<FragmentActivity, MineFragment> {
        // As on a device: an external storage volume, and the app's uid mapped to its package (the
        // all-files access check reads both)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment before settle runs, instead of on a later looper turn.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return activity to fragment
    }

    private fun clickRow(title: String) {
        // The row may be off screen, so the one scrollable node is scrolled to it before the tap.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
        settle()
    }

    @Test
    fun theAgreementItemOpensWebActivity() {
        val (activity, _) = openMine()
        clickRow(activity.getString(R.string.user_agreement))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        // The agreement is a bundled asset page, passed as the "url" extra.
        assertEquals("file:///android_asset/user_agreement.html", started.getStringExtra("url"))
    }

    @Test
    fun aboutShowsTheVersion() {
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        settle()
        compose.onNodeWithText("V2.1.0").assertExists()
    }

    @Test
    fun theUserInformationListShowsItsRows() {
        val activity = Robolectric.buildActivity(UserInformationActivity::class.java).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A manual measure with unspecified specs and a 1080 by 1920 layout make the list bind its
        // rows; without them, findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Device information", first.findViewById<TextView>(R.id.tvBottom)!!.text.toString())
    }

    @Test
    fun checkUpdateShowsTheDialogAndItsDownloadWritesTheFile() {
        server.config.newVersion = "2.3.0"
        server.config.updateLog = listOf("Faster export")
        // 20,000 bytes cycling through 0 to 250, so the comparison below also catches bytes out of
        // order.
        server.config.apk = ByteArray(20_000) { (it % 251).toByte() }
        val (activity, fragment) = openMine()
        clickRow(activity.getString(R.string.app_check_for_updates))

        var dialog: UpdateDialogFragment? = null
        // Polls for up to 30 s; the dialog is looked up by its tag in the fragment's child
        // fragment manager.
        val shown = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < shown) {
            settle()
            dialog = fragment.childFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment?
            if (dialog != null) break
            Thread.sleep(50)
        }
        assertNotNull("update dialog shown", dialog)
        assertTrue(dialog!!.binding.titleText.text.contains("2.3.0"))

        dialog.binding.updateButton.performClick()
        // The dialog's download folder: the external cache while storage is mounted, else the cache
        val mounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        val dir = File(if (mounted) Utils.getApp().externalCacheDir else Utils.getApp().cacheDir, "update")
        val file = File(dir, "LJ-v-2.2.8")
        val loaded = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < loaded) {
            settle()
            // length() is 0 while the file is missing, so the loop keeps polling until all 20,000
            // bytes are on disk or 30 s pass.
            if (file.length() == 20_000L) break
            Thread.sleep(50)
        }
        // Compares the content byte for byte, so a partial or different file fails here.
        assertArrayEquals(server.config.apk, file.readBytes())
    }
}
