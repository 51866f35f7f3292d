package com.garvovex.edit.music

import android.Manifest
import android.os.Bundle
import android.os.Process
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.ui.fragment.MainFragment
import com.garvovex.edit.music.utils.AdDeviceState
import com.garvovex.edit.music.widget.getMainTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** The home page: the tool grid from getMainTools, less what the channel drops, and a tap opens the tool. */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the start screen's main activity on the given Umeng channel (the manifest meta-data). */
    private fun open(channel: String?): Pair<NewMainActivity, MainFragment> {
        val pm = shadowOf(app.packageManager)
        pm.setPackagesForUid(Process.myUid(), app.packageName)
        pm.getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            channel?.let { Bundle().apply { putString("UMENG_CHANNEL", it) } }
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The opening permission request is not what is tested here
        activity.checkPermissionDialog.value = false
        settle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        return activity to fragment
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun types(fragment: MainFragment) = fragment.tools.map { it.type }

    @Test
    fun gridShowsTheToolsOfTheChannel() {
        val all = getMainTools().map { it.type }
        assertEquals(15, all.size)

        // The build declares no channel, so it falls back to "vivo", which no rule drops tools on:
        // all 15 tools, the first ones shown on the page
        val (_, open) = open(null)
        assertEquals("vivo", AdDeviceState.channel)
        assertEquals(all, types(open))
        compose.onNodeWithText(app.getString(R.string.duration_capture)).assertExists()
        compose.onNodeWithText(app.getString(R.string.whine)).assertExists()
    }

    @Test
    fun restrictedChannelDropsTwoTools() {
        val all = getMainTools().map { it.type }
        // oppo (AdDeviceState.isRestricted): the entries at 1 and 2 go
        val (_, fragment) = open("oppo")
        assertEquals(all - listOf("AI_VOICE", "WHINE"), types(fragment))
        compose.onNodeWithText(app.getString(R.string.ai_voice_text)).assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.whine)).assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.duration_capture)).assertExists()
    }

    @Test
    fun qqChannelDropsOneTool() {
        val all = getMainTools().map { it.type }
        val (_, fragment) = open("QQ")
        assertEquals(all - listOf("WHINE"), types(fragment))
        compose.onNodeWithText(app.getString(R.string.whine)).assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.ai_voice_text)).assertExists()
    }

    @Test
    fun tappingAToolAsksPermissionsThenOpensIt() {
        val (activity, fragment) = open("baidu")
        val whine = app.getString(R.string.whine)
        val voice = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        shadowOf(app).denyPermissions(*voice)

        // Without the permissions the tap shows why the tool needs them, and opens nothing
        compose.onNodeWithText(whine).performClick()
        settle()
        assertEquals("WHINE", fragment.from)
        compose.onNodeWithText(app.getString(R.string.mode_title_whine)).assertExists()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Granted: the voice changer opens with the tool as its source
        shadowOf(app).grantPermissions(*voice)
        compose.onNodeWithText(whine).performClick()
        settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WhineActivity::class.java.name, started.component!!.className)
        assertEquals("WHINE", started.getStringExtra("from"))
    }
}
