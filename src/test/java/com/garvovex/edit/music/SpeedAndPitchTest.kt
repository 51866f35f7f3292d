package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.SpeedAndPitchActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Speed and pitch: the screen opened with a six-second tone, the speed bar dragged to 2.0x,
 * saved through the name dialog and the rewarded-video gate; ffprobe measures the saved file.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedAndPitchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun doubleSpeedHalvesTheSavedLength() {
        val wav = writeTone(tmp.root, 6)
        declare(context, SpeedAndPitchActivity::class.java)
        val intent = Intent(context, SpeedAndPitchActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(wav.path) })
        ActivityScenario.launch<SpeedAndPitchActivity>(intent).use { scenario ->
            lateinit var activity: SpeedAndPitchActivity
            scenario.onActivity { activity = it }
            compose.waitForIdle()
            // The first bar of the tool's own seek bars is the speed: drag it to 200 (2.0x)
            val speedBar = seekBars(activity.window.decorView).first { it.id == R.id.seekbar }
            drag(speedBar, 200)
            assertEquals(200L, activity.speed.longValue)
            assertEquals(3000.0, activity.duration.toDouble(), 50.0)

            compose.onNodeWithText(context.getString(R.string.confirm_and_create)).performScrollTo().performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            waitFor(compose::waitForIdle, "the saved file") {
                music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeDuration(it) } != null
            }
            // The save ends: the progress dialog closes
            waitFor(compose::waitForIdle, "the end of the save") { !activity.progressVisible.value }
            val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
            assertEquals(3.0, probeDuration(out)!!, 0.1)
        }
    }
}

/** A sine tone of the given seconds, written with ffmpeg. */
fun writeTone(dir: File, seconds: Int): File {
    val wav = File(dir, "tone.wav")
    val p = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
        "-ar", "44100", "-y", wav.path).redirectErrorStream(true).start()
    p.inputStream.readBytes()
    assertEquals(0, p.waitFor())
    return wav
}

fun seekBars(view: View): List<SeekBar> = when (view) {
    is SeekBar -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
    else -> emptyList()
}

/** A user's drag of the bar to value: touch starts, the thumb moves, touch ends. */
fun drag(bar: SeekBar, value: Int) {
    val listener = shadowOf(bar).onSeekBarChangeListener
    listener.onStartTrackingTouch(bar)
    bar.progress = value
    listener.onStopTrackingTouch(bar)
    ShadowLooper.idleMainLooper()
}

fun waitFor(idle: () -> Unit, what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
        idle()
        Thread.sleep(50)
    }
}

fun probeDuration(file: File): Double? {
    val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
        .redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    return if (process.waitFor() == 0) output.trim().toDoubleOrNull() else null
}
