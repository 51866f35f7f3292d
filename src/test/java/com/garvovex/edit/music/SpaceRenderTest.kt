package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.databinding.ActivitySpaceRenderBinding
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.ui.activity.SpaceRenderActivity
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
 * 3D space render (J12): opened as MusicEditLauncher opens SPACE_RENDER (extra "path"), the fixed
 * position checked and its pad touched at the right, rendered from the title bar's save; the
 * rendered file goes on to the audio picker, and its right channel is the louder.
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
    fun positionAtTheRightRendersAFileLouderOnTheRight() {
        val wav = writeTone(tmp.root, 3)
        declare(context, AudioSelectActivity::class.java)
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
        waitFor(compose::waitForIdle, "the picker") {
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started != null
        }
        assertEquals(AudioSelectActivity::class.java.name, started!!.component!!.className)
        val out = File(started!!.getStringExtra("path")!!)
        assertTrue(out.name, out.name.startsWith("position-"))
        assertEquals(3.0, probeDuration(out)!!, 0.1)
        assertTrue(channelVolume(out, 1) > channelVolume(out, 0) + 3)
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
