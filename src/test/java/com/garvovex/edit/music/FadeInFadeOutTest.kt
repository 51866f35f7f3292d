/*
 * Drives FadeInFadeOutActivity through its Compose UI with a generated tone. The first test raises
 * the fade-in to one second, saves, and compares the loudness of the saved MP3's opening with its
 * middle. The second test checks that the fade-in counter cannot pass a one-second clip's length.
 * Each test first registers the tone's duration with the shadow metadata reader.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.FadeInFadeOutActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * Fade in/out: opened as MusicEditLauncher opens FADE_IN_MUSIC, the fade in stepped to one
 * second with its "+" button, saved through the name dialog and the rewarded-video gate; the
 * saved file's first quarter second is quieter than its middle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FadeInFadeOutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun aOneSecondFadeInMakesTheStartQuieterThanTheMiddle() {
        // The clip must last longer than the window at 2.0 s that is measured at the end.
        val wav = writeTone(tmp.root, 4)
        // The device's metadata reader knows the track length
        ShadowMediaMetadataRetriever.addMetadata(
            wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, (probeDuration(wav)!! * 1000).toLong().toString()
        )
        declare(context, FadeInFadeOutActivity::class.java)
        val intent = Intent(context, FadeInFadeOutActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(wav.path) })
        ActivityScenario.launch<FadeInFadeOutActivity>(intent).use { scenario ->
            lateinit var activity: FadeInFadeOutActivity
            // The instance is kept so that showProgressDialog can be read after saving.
            scenario.onActivity { activity = it }
            compose.waitForIdle()

            // The fade-in counter is the first "0s"; its "+" is the clickable on its right
            val zero = "0" + context.getString(R.string.second)
            // Both counters can show 0s at the start, so the first match is taken as the fade-in
            // one.
            val counter = compose.onAllNodes(hasText(zero))[0].fetchSemanticsNode().boundsInRoot
            // The "+" is found by position, not by text. The candidates are clickable nodes that
            // start at or to the right of the counter's right edge and whose vertical centre lies
            // within the counter's height. The leftmost of these is the nearest.
            val plus = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter {
                val b = it.boundsInRoot
                b.left >= counter.right && b.center.y > counter.top && b.center.y < counter.bottom
            }.minBy { it.boundsInRoot.left }
            // Matching on the semantics id clicks exactly the node chosen above.
            compose.onNode(SemanticsMatcher("the fade-in +") { it.id == plus.id }).performClick()
            compose.onNode(hasText("1" + context.getString(R.string.second))).assertExists()

            // The screen's own confirm, outside any dialog, starts the save through the name
            // dialog.
            compose.onNode(hasText(context.getString(R.string.confirm)) and !hasAnyAncestor(isDialog())).performClick()
            // Inside the dialog, the filter skips any node that has the same text but cannot be
            // clicked.
            compose.onAllNodes(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .filter(hasClickAction())[0].performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            // Existing is not enough: the wait lasts until the single MP3 can be read by
            // probeDuration.
            waitFor(compose::waitForIdle, "the saved file") {
                music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeDuration(it) } != null
            }
            // The progress flag going false marks the save as finished, so the measurement below
            // reads a complete file.
            waitFor(compose::waitForIdle, "the end of the save") { !activity.showProgressDialog.value }
            val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
            // The two windows are a quarter second each, at 0 s and at 2 s. With a one-second
            // fade-in, the first lies inside the ramp and the second after it.
            val start = meanVolume(out, 0.0, 0.25)
            val middle = meanVolume(out, 2.0, 0.25)
            // The start must be more than 6 dB quieter: for example, a middle of -20 dB needs a
            // start below -26 dB.
            assertTrue("start $start dB, middle $middle dB", start < middle - 6)
        }
    }

    @Test
    fun theFadeInStopsAtTheClipLength() {
        // A one-second tone, so the fade-in can go no higher than one second.
        val wav = writeTone(tmp.root, 1)
        ShadowMediaMetadataRetriever.addMetadata(
            wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, (probeDuration(wav)!! * 1000).toLong().toString()
        )
        declare(context, FadeInFadeOutActivity::class.java)
        val intent = Intent(context, FadeInFadeOutActivity::class.java)
            .putExtra("data", MusicInfo().apply { covertMusicInfo(wav.path) })
        ActivityScenario.launch<FadeInFadeOutActivity>(intent).use {
            compose.waitForIdle()
            val second = context.getString(R.string.second)
            val counter = compose.onAllNodes(hasText("0$second"))[0].fetchSemanticsNode().boundsInRoot
            // This is the same position search as in the first test, which finds the fade-in "+".
            val plus = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter {
                val b = it.boundsInRoot
                b.left >= counter.right && b.center.y > counter.top && b.center.y < counter.bottom
            }.minBy { it.boundsInRoot.left }
            // A one-second clip: the second "+" must not make the fade longer than the clip
            repeat(2) { compose.onNode(SemanticsMatcher("the fade-in +") { it.id == plus.id }).performClick() }
            // After two clicks the counter shows 1s, not 2s.
            compose.onNode(hasText("1$second")).assertExists()
            compose.onNode(hasText("2$second")).assertDoesNotExist()
        }
    }
}
