package com.garvovex.edit.music

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Beat maker: cells tapped on the grid of the beat screen (opened as MainFragment opens it),
 * saved through the name dialog and the rewarded video; the saved file lasts as long as the grid.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeMusicTest {
    @Before
    fun fresh() = freshAppState()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun beatMadeOnTheGridExportsToAFileOfTheGridsLength() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        declare(context, ComposeMusicActivity::class.java)
        ActivityScenario.launch<ComposeMusicActivity>(Intent(context, ComposeMusicActivity::class.java)).use { scenario ->
            lateinit var activity: ComposeMusicActivity
            scenario.onActivity { activity = it }
            // Cell i sits in row i % 8 and column i / 8: do at column 0, mi at column 2, la at column 4
            for (cell in listOf(1, 19, 38)) {
                tapCell(activity, cell)
            }
            // The last note starts at 4 x 500 ms and the sample lasts about 0.55 s
            val gridMs = activity.mEditor.timeLine.duration
            assertTrue("grid $gridMs", gridMs in 2500L..2600L)
            assertEquals(3, activity.mAdapter.items.count { it.isSelect })
            // Each tap kept the grid as a draft
            val draft = AppDataBase.getInstance().composeBeatDao.find("draftId", activity.draftId!!)
            assertNotNull(draft)
            assertEquals(gridMs, draft!!.draftDuration)

            scenario.onActivity { it.binding.textView.performClick() }
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            waitFor("the saved beat") { music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeOrNull(it) } != null }
            val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
            assertEquals(gridMs / 1000.0, probeOrNull(out)!!, 0.1)
        }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }
}

/** Taps the beat grid cell at position, as a finger would. */
fun tapCell(activity: ComposeMusicActivity, position: Int) {
    ShadowLooper.idleMainLooper()
    val holder = activity.binding.recyclerView2.findViewHolderForAdapterPosition(position)
    assertNotNull("cell $position on screen", holder)
    holder!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
}

fun probeOrNull(file: File): Double? {
    val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
        .redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    return if (process.waitFor() == 0) output.trim().toDoubleOrNull() else null
}
