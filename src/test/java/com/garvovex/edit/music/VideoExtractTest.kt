package com.garvovex.edit.music

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.easy.exoplayer.activity.ExoPlayerActivity
import com.garvovex.edit.music.ui.activity.VideoSelectorActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Video to audio: a 3 s test video listed from MediaStore in the video picker; a tap on the row
 * opens the preview player with its path and name, and its action button leads through the name
 * dialog and the rewarded-video gate to an mp3 of the video's length in the music folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoExtractTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** MediaStore's video table, holding the rows the test adds. */
    class FakeVideoStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = arrayOf(
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME
            )
            return MatrixCursor(columns).apply {
                rows.forEach { addRow(arrayOf(it.path, "video/mp4", 3000L, it.lastModified() / 1000, it.name)) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val rows = ArrayList<File>()
        }
    }

    @Before
    fun setUp() {
        freshAppState()
        FakeVideoStore.rows.clear()
        Robolectric.setupContentProvider(FakeVideoStore::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun extractsTheAudioOfAListedVideo() {
        val video = File(tmp.root, "clip.mp4")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=15",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-shortest", "-pix_fmt", "yuv420p", "-y", video.path)
        FakeVideoStore.rows.add(video)

        val controller = Robolectric.buildActivity(VideoSelectorActivity::class.java,
            Intent(context, VideoSelectorActivity::class.java)).setup()
        val activity = controller.get()
        lateinit var list: RecyclerView
        waitFor("the listed video") {
            val found = activity.findViewById<RecyclerView?>(R.id.video_files_list)
            if (found != null) list = found
            found != null && found.adapter?.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null &&
                found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tvBottom) != null
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        // A tap on the row previews the video
        row.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, preview.component!!.className)
        assertEquals(video.path, preview.getStringExtra("url"))
        assertEquals("clip.mp4", preview.getStringExtra("name"))
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, preview).setup().get()
        assertEquals("clip.mp4", player.exoplayer.mIVTitle.text.toString())
        assertEquals(Uri.fromFile(video), player.exoplayer.player.currentMediaItem!!.localConfiguration!!.uri)
        player.finish()

        // Its action button asks for a name, then the rewarded video shows and the audio is saved
        row.findViewById<android.view.View>(R.id.edit)!!.performClick()
        waitFor("the name dialog") { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(context.getString(R.string.edit_dialog_title)) and hasAnyAncestor(isDialog())).assertExists()
        compose.onNode(hasText(context.getString(R.string.edit_dialog_confirm)) and hasAnyAncestor(isDialog())).performClick()
        val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
        waitFor("the extracted audio") { music.listFiles { f -> f.name.endsWith(".mp3") }?.singleOrNull()?.let { probeOrNull(it) } != null }
        val out = music.listFiles { f -> f.name.endsWith(".mp3") }!!.single()
        assertEquals(probeOrNull(video)!!, probeOrNull(out)!!, 0.15)
        assertEquals("audio", exec("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.path).trim())
    }

    @Test
    fun aVideoWithoutAPathStillOpensThePlayer() {
        // the row's item gives no path, so the player is opened with a null url
        val intent = Intent(context, ExoPlayerActivity::class.java).putExtra("url", null as String?).putExtra("name", "clip.mp4")
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup().get()
        assertTrue(player.exoplayer.isAttachedToWindow)
        player.finish()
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
