package com.garvovex.edit.music

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding
import com.garvovex.edit.music.ui.activity.MusicPlayActivity
import com.garvovex.edit.music.ui.activity.SpaceRenderActivity
import com.garvovex.edit.music.utils.PathConfig
import com.garvovex.edit.music.widget.PermissionList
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
import org.robolectric.annotation.Config
import java.io.File

/**
 * 3D space render: opened as MusicEditLauncher opens SPACE_RENDER (extra "path"), the fixed
 * position checked and its pad touched at the right, rendered from the title bar's save; the
 * rendered file goes on to the player and is saved there, its right channel the louder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SpaceRenderTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun positionAtTheRightIsSavedLouderOnTheRight() {
        val wav = writeTone(tmp.root, 3)
        val controller = Robolectric.buildActivity(
            SpaceRenderActivity::class.java, Intent(context, SpaceRenderActivity::class.java).putExtra("path", wav.path)
        ).setup()
        val activity = controller.get()
        val binding = activity.binding as ActivitySpaceRenderBinding
        compose.waitForIdle()

        binding.firstModeSwitch.performClick()
        assertEquals(android.view.View.VISIBLE, binding.firstModePanel.visibility)
        // A tap near the pad's right edge, on the middle line
        val pad = binding.positionTopView
        pad.measure(400, 400)
        pad.layout(0, 0, 400, 400)
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 380f, 200f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 380f, 200f, 0))
        assertEquals(0.9f, binding.positionSideView.orientationX, 0.01f)

        compose.onNodeWithText(context.getString(R.string.app_save)).performClick()
        var started: Intent? = null
        waitFor(compose::waitForIdle, "the player") {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        // The rendered file goes to the player, and the tool's screen closes
        assertEquals(MusicPlayActivity::class.java.name, started!!.component!!.className)
        assertTrue(activity.isFinishing)
        // gone, as the system ends a finished screen
        controller.pause().stop().destroy()
        @Suppress("DEPRECATION")
        val rendered = File(started!!.getParcelableExtra<MusicInfo>("data")!!.path!!)
        assertTrue(rendered.name, rendered.name.startsWith("position-"))

        // Saved from the player, through its name dialog and the rewarded-video gate
        shadowOf(context as Application).grantPermissions(*PermissionList.getPerm().toTypedArray())
        declare(context, MusicPlayActivity::class.java)
        ActivityScenario.launch<MusicPlayActivity>(started!!).use {
            compose.waitForIdle()
            compose.onNodeWithText(context.getString(R.string.music_str24)).performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            var out: File? = null
            waitFor(compose::waitForIdle, "the saved file") {
                out = music.listFiles()?.singleOrNull()?.takeIf { f -> probeDuration(f) != null }
                out != null
            }
            assertTrue(out!!.name, out!!.name.startsWith("position-"))
            assertEquals(3.0, probeDuration(out!!)!!, 0.1)
            assertTrue(channelVolume(out!!, 1) > channelVolume(out!!, 0) + 3)
        }
    }

    /** The mean level in dB of one channel (0 left, 1 right). */
    private fun channelVolume(file: File, channel: Int): Double {
        val p = ProcessBuilder("ffmpeg", "-hide_banner", "-i", file.path, "-af", "pan=mono|c0=c$channel,volumedetect",
            "-f", "null", "-").redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        p.waitFor()
        return Regex("mean_volume: (-?[0-9.]+) dB").find(out)!!.groupValues[1].toDouble()
    }
}
