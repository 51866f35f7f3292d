/*
 * Checks the volume screen against real audio levels. writeTone puts a tone into the temporary
 * folder, and the screen opens with it as a MusicInfo extra. The seek bar with id seekbar is
 * dragged to 50, then the screen's save button and the dialog's save button are pressed. The test
 * waits until one mp3 in the music folder is readable and the progress dialog has closed.
 * meanVolume, which runs ffmpeg's volumedetect, then compares the output level with the input
 * level.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.ChangeVolumeActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Change volume: the volume bar dragged from 100 to 50 (half the gain, -6 dB), saved through
 * the name dialog and the rewarded-video gate; ffmpeg's volumedetect compares the levels.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so the save button below the player and the bar is on it
@Config(qualifiers = "w411dp-h891dp")
class ChangeVolumeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun halfTheGainLowersTheSavedLevelBySixDecibels() {
        val wav = writeTone(tmp.root, 4)
        declare(context, ChangeVolumeActivity::class.java)
        val intent = Intent(context, ChangeVolumeActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(wav.path) })
        ActivityScenario.launch<ChangeVolumeActivity>(intent).use { scenario ->
            lateinit var activity: ChangeVolumeActivity
            scenario.onActivity { activity = it }
            compose.waitForIdle()
            // The bar starts at 100, the full gain, so dragging it to 50 halves the gain.
            assertEquals(100L, activity.seekProgress.longValue)
            // single fails if no bar, or more than one bar, has the seekbar id.
            drag(seekBars(activity.window.decorView).single { it.id == R.id.seekbar }, 50)

            val save = context.getString(R.string.save)
            // The save_text button outside any dialog opens the name dialog, whose own button
            // reads save.
            compose.onNode(hasText(context.getString(R.string.save_text)) and !hasAnyAncestor(isDialog())).performClick()
            compose.onNode(hasText(save) and hasAnyAncestor(isDialog())).performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            waitFor(compose::waitForIdle, "the saved file") {
                music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeDuration(it) } != null
            }
            // The save ends: the progress dialog closes
            waitFor(compose::waitForIdle, "the end of the save") { !activity.progressDialogVisible.value }
            val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
            // Half the amplitude is 20 × log10(0.5) = -6.02 dB, so the output's mean level must be
            // within 0.5 dB of 6.02 dB below the input's.
            assertEquals(-6.02, meanVolume(out) - meanVolume(wav), 0.5)
        }
    }
}

/** The mean level in dB that ffmpeg's volumedetect measures. */
fun meanVolume(file: File, from: Double = 0.0, length: Double = 1000.0): Double {
    // -ss and -t limit the measured window; the defaults of 0 and 1000 s cover any short test file
    // whole, and "-f null -" discards the decoded audio.
    val p = ProcessBuilder("ffmpeg", "-hide_banner", "-ss", "$from", "-t", "$length", "-i", file.path,
        "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start()
    val out = p.inputStream.bufferedReader().readText()
    // The exit code is not checked; if no mean_volume line was printed, the !! on the match below
    // throws instead.
    p.waitFor()
    // volumedetect reports on stderr, which redirectErrorStream merges into out; the capture
    // allows a leading minus sign.
    return Regex("mean_volume: (-?[0-9.]+) dB").find(out)!!.groupValues[1].toDouble()
}
