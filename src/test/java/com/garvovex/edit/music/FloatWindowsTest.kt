package com.garvovex.edit.music

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.manager.AIVoiceManager
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.activity.AIVoiceActivity
import com.garvovex.edit.music.ui.activity.SettingWhineAction
import com.garvovex.edit.music.ui.activity.TestActivity
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.utils.PrefsStore
import floatwindow.FloatWindowHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The floating windows. The voice changer's floating tools: the screen's sync icon opens the tools float, whose column of buttons
 * is added to the WindowManager; its "Voices" button opens the voice grid float and closes it again, and "More"
 * opens the settings float whose delay switch is stored. The AI voice screen's float button opens the AI toolbar
 * float, whose "Text" button opens the text editor float; "Exit" closes both. TestActivity, started directly, floats
 * the voice grid.
 */
@RunWith(RobolectricTestRunner::class)
class FloatWindowsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closeFloats() {
        FloatWindowHelper.dismiss("AI_FLOAT")
        FloatWindowHelper.dismiss("AI_INPUT_TEXT_FLOAT")
        AIVoiceManager.showFloatEditState.value = false
        WhineManager.closeFloats()
        WhineManager.showWhinePanel.value = false
        WhineManager.settingWhinePanel.value = false
        WhineManager.openDelayState.value = false
        PrefsStore.putValue("DELAY_PLAY_RECORD", false)
    }

    @Test
    fun toolsFloatShowsAndOpensVoiceGrid() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildActivity(
            WhineActivity::class.java, Intent(app, WhineActivity::class.java).putExtra("from", "WHINE")
        ).setup()
        settle()

        // the sync icon's click
        SettingWhineAction()
        settle()
        val tools = float("TOOLS_FLOAT")
        assertTrue("tools float holds its button column", tools != null && composeViews(tools).isNotEmpty())
        assertTrue(WhineManager.isFloatShowing("TOOLS_FLOAT"))
        // the float told the screen it shows: the screen stops following
        assertFalse(WhineManager.synchronizationState.value)

        compose.onNodeWithText(app.getString(R.string.whine_panel_show)).performClick()
        settle()
        val grid = float("WHINE_FLOAT")
        assertTrue("voice grid float shown", grid != null && composeViews(grid).isNotEmpty())
        assertTrue(WhineManager.showWhinePanel.value)

        // the same button closes it again
        compose.onNodeWithText(app.getString(R.string.whine_panel_show)).performClick()
        settle()
        assertEquals(null, float("WHINE_FLOAT"))
        assertFalse(WhineManager.isFloatShowing("WHINE_FLOAT"))

        // "More" opens the settings float: its delay switch is stored as it flips
        compose.onNodeWithText(app.getString(R.string.whine_panel_setting)).performClick()
        settle()
        assertTrue(float("SETTING_FLOAT") != null)
        compose.onNodeWithText(app.getString(R.string.no_delay)).performClick()
        settle()
        assertEquals(true, PrefsStore.getValue(false, "DELAY_PLAY_RECORD"))
    }

    @Test
    fun aiFloatShowsToolbarAndEditor() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildActivity(AIVoiceActivity::class.java).setup()
        settle()

        // the screen's "Float" button (the row may reach past the small test screen, so its click action runs)
        compose.onNodeWithText(app.getString(R.string.end_play)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        val toolbar = float("AI_FLOAT")
        assertTrue("AI toolbar float holds its buttons", toolbar != null && composeViews(toolbar).isNotEmpty())

        compose.onNodeWithText(app.getString(R.string.whine_set_speaking_content)).performClick()
        settle()
        assertTrue(float("AI_INPUT_TEXT_FLOAT") != null)
        assertTrue(AIVoiceManager.showFloatEditState.value)
        compose.onNodeWithText(app.getString(R.string.ai_voice_notice)).assertExists()

        compose.onNodeWithText(app.getString(R.string.whine_exit)).performClick()
        settle()
        assertEquals(null, float("AI_FLOAT"))
        assertEquals(null, float("AI_INPUT_TEXT_FLOAT"))
        assertFalse(AIVoiceManager.aiFloatShowState.value)
    }

    /** TestActivity, started directly: its voice grid floats in a window of its own, the first voice chosen. */
    @Test
    fun testActivityShowsTheVoiceGridFloat() {
        Robolectric.buildActivity(TestActivity::class.java).setup()
        settle()
        // its window's owner stays CREATED, where the compose rule looks at no root: read the window's semantics
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        val root = (wm.views.first { it is ComposeView } as ComposeView).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), app.getString(R.string.uncle) in texts)
        assertEquals(WhineManager.tools[0], WhineManager.selectWhine.value)
    }

    /** The root of the floating window with this tag, as added to the WindowManager. */
    private fun float(tag: String): View? {
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        return wm.views.firstOrNull { it.tag == tag }
    }

    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }
}
