package com.garvovex.edit.music

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.UpendActivity
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * Reverse: the reverse screen opened with a fade-in tone, saved through the name dialog and
 * the rewarded-video gate; the saved file lasts as long and fades out instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UpendTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun savesTheReversedTrack() {
        val wav = File(tmp.root, "rise.wav")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-af", "afade=t=in:d=4",
            "-ar", "44100", "-y", wav.path)
        ShadowMediaMetadataRetriever.addMetadata(
            wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, (probe(wav) * 1000).toLong().toString()
        )
        val item = MusicInfo().apply { covertMusicInfo(wav.path) }
        declare(context, UpendActivity::class.java)
        val intent = Intent(context, UpendActivity::class.java).putExtra("data", item)
        ActivityScenario.launch<UpendActivity>(intent).use { scenario ->
            lateinit var activity: UpendActivity
            scenario.onActivity { activity = it }
            waitFor("the reversed file") { activity.upendPath.value.isNotEmpty() }

            compose.onNode(hasText(context.getString(R.string.save)) and !hasAnyAncestor(isDialog())).performClick()
            compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog()))
                .performClick()
            // The rewarded video shows and closes, then the reversed file is saved to the music folder
            val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
            waitFor("the saved file") { music.listFiles { f -> f.name.endsWith(".wav") }?.singleOrNull()?.let { probeOrNull(it) } != null }
            val out = music.listFiles { f -> f.name.endsWith(".wav") }!!.single()
            assertEquals(probe(wav), probe(out), 0.05)
            // The source rises, so the reversed file is loud at its start and quiet at its end
            val first = meanVolume(out, 0.0)
            val last = meanVolume(out, 3.0)
            assertTrue("first quarter $first dB, last quarter $last dB", first > last + 10)
            assertTrue(meanVolume(wav, 0.0) < meanVolume(wav, 3.0) - 10)
        }
    }

    /** MediaStore's audio table: a delete drops the rows its "column = ?" terms match, and their files. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val columns = selection!!.split(" AND ").map { it.substringBefore("=").trim() }
            val gone = rows.filter { row -> columns.indices.all { row[columns[it]] == args!![it] } }
            gone.forEach { File(it.getValue(MediaStore.Audio.Media.DATA)).delete() }
            rows.removeAll(gone)
            return gone.size
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val rows = ArrayList<Map<String, String>>()
        }
    }

    @Test
    fun savingKeepsATrackOfTheSameNameInAnotherFolder() {
        val wav = File(tmp.root, "rise.wav")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-ar", "44100", "-y", wav.path)
        // The user's own track of that name in another folder, as MediaStore lists it
        val mine = File(tmp.newFolder("Download"), "rise.wav").also { wav.copyTo(it) }
        FakeMediaStore.rows.apply {
            clear()
            add(mapOf(MediaStore.Audio.Media.DISPLAY_NAME to mine.name, MediaStore.Audio.Media.DATA to mine.path))
        }
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        var saved: Any? = null
        MediaUtils.saveMusicFile("rise.wav", wav, null, null) { ok, _ -> saved = ok }
        waitFor("the save") { saved != null }
        assertEquals(true, saved)
        assertTrue(File(PathConfig.INSTANCE.getMUSIC_PATH(), "rise.wav").exists())
        assertTrue("the other folder's track is kept", mine.exists())
        assertEquals(1, FakeMediaStore.rows.size)
    }

    /** The mean level in dB of one second from start. */
    private fun meanVolume(file: File, start: Double): Double {
        val output = exec("ffmpeg", "-v", "info", "-ss", start.toString(), "-t", "1", "-i", file.path,
            "-af", "volumedetect", "-f", "null", "-")
        return Regex("mean_volume: (-?[0-9.]+) dB").find(output)!!.groupValues[1].toDouble()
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

    private fun probe(file: File): Double = probeOrNull(file)!!

    private fun probeOrNull(file: File): Double? {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        return if (process.waitFor() == 0) output.trim().toDoubleOrNull() else null
    }

    private fun exec(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
        return output
    }
}
