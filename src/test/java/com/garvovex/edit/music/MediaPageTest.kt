/*
 * Drives NewMainActivity under Robolectric to its media page and checks that audio files written
 * with ffmpeg are listed, searched, renamed, played and handed to a tool. setUp registers
 * FakeMediaStore under MediaStore's authority, so every MediaStore query the app makes returns the
 * paths the test puts in the shared rows list. Each test writes its files, sets the package and
 * storage shadows, builds the activity and taps the media item. It then polls with waitFor, which
 * pumps the main looper and Compose between checks. MusicPlayerManager's player outlives each
 * test, so tests clear its queue before and pause it after.
 */
package com.garvovex.edit.music

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.manager.MusicPlayerManager
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import com.file.picker.ui.DirectoryFragment
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.CutMusicTimeActivity
import com.garvovex.edit.music.ui.activity.NewMainActivity
import com.garvovex.edit.music.ui.fragment.LocalFilesFragment
import com.garvovex.edit.music.ui.fragment.MediaFragment
import com.garvovex.edit.music.utils.FilePathUtils
import com.garvovex.edit.music.utils.PathConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The media page: the bottom navigation's media item opens it, its audio tab lists a WAV the test
 * wrote to the music folder (as MediaStore reports it), and tapping the row plays it.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPageTest {
    /**
     * An empty rule: the activities come from Robolectric.buildActivity, and the rule only finds,
     * taps and waits for Compose nodes on whatever is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** MediaStore's audio table, holding the rows the test adds. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Ignores projection, selection, arguments and sort order and returns one DATA column
        // holding every path in rows, in insertion order, so any filtering is left to the app.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA)).apply { rows.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        // Keeps only the DATA value; with no values or no DATA it adds nothing and returns null.
        // The returned URI ends in the row's 1-based position, so a third insert gets a URI ending
        // in /3.
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            val path = values?.getAsString(MediaStore.Audio.Media.DATA) ?: return null
            rows.add(path)
            return Uri.withAppendedPath(uri, rows.size.toString())
        }
        // Deletes and updates change nothing and report zero rows; the tests edit rows directly
        // instead.
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Shared through the companion because Robolectric creates the provider instance
             * itself, so the tests and that instance see one list. It outlives each test until
             * setUp clears it.
             */
            val rows = ArrayList<String>()
        }
    }

    @Before
    fun setUp() {
        freshAppState()
        // Cleared before the provider is set up, so rows from an earlier test never reach a query.
        FakeMediaStore.rows.clear()
        // Registering under MediaStore.AUTHORITY routes the app's content resolver calls for
        // MediaStore URIs to FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun audioTabListsAndPlaysAFile() {
        val song = File(PathConfig.INSTANCE.getMUSIC_PATH(), "media page song.wav")
        song.parentFile!!.mkdirs()
        // A three-second 500 Hz sine at 44.1 kHz. -y overwrites an earlier file, and -v error
        // keeps the output to errors. exec ignores the exit status, so if ffmpeg can't run, this
        // shows only as a later wait timing out.
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=500:duration=3", "-ar", "44100", "-y", song.path)
        // Added by hand, as nothing here puts the new file into the fake store.
        FakeMediaStore.rows.add(song.path)
        // Empties the shared player's queue, so a current item found later comes from this test's
        // tap.
        MusicPlayerManager.singlePlayer.clearMediaItems()

        // As on a device: an external storage volume, and the app's uid mapped to its package (the
        // all-files access check reads both)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        // setup() takes the activity through create, start and resume, and makes it visible.
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        val activity = controller.get()
        settle()
        activity.findViewById<View>(R.id.media)!!.performClick()
        settle()
        assertEquals(2, activity.binding.viewPager.currentItem)
        // The fragment can exist before it is shown, so the wait is for a MediaFragment that is
        // resumed.
        waitFor("the media page") {
            activity.supportFragmentManager.fragments.any { it is MediaFragment && it.isResumed }
        }

        // The audio tab labels each row with its full path. Polling covers the list filling after
        // the page resumes.
        waitFor("the file in the audio tab") {
            compose.onAllNodesWithText(song.path).fetchSemanticsNodes().isNotEmpty()
        }
        // Takes the first node with the path, in case the text appears more than once.
        compose.onAllNodesWithText(song.path)[0].performClick()
        // the tap queues the file and starts the player (MusicPlayerTest follows a real play through)
        waitFor("the player started on the file") { MusicPlayerManager.singlePlayer.playWhenReady && MusicPlayerManager.currentMediaItem != null }
        // The player's current item carries a MediaItemInfo as the "data" parcelable in its
        // metadata extras. Its title is expected to be the file name with its extension, and its
        // url the full path.
        val playing = MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")
        assertEquals(song.name, playing?.title)
        assertEquals(song.path, playing?.url)
        // the player is one object for the whole test run: leave it stopped, and the screen closed
        MusicPlayerManager.pause()
        controller.pause().stop().destroy()
    }

    @Test
    fun aRenameKeepsTheSearchFilter() {
        val music = File(PathConfig.INSTANCE.getMUSIC_PATH()).apply { mkdirs() }
        val alpha = File(music, "alpha one.wav")
        val beta = File(music, "beta two.wav")
        // Two one-second tones; both paths go into the fake store in order, alpha first.
        for (song in listOf(alpha, beta)) {
            exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=500:duration=1", "-ar", "44100", "-y", song.path)
            FakeMediaStore.rows.add(song.path)
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        val activity = controller.get()
        settle()
        activity.findViewById<View>(R.id.media)!!.performClick()
        settle()
        fun shown(path: String) = compose.onAllNodesWithText(path).fetchSemanticsNodes().isNotEmpty()
        waitFor("both files in the audio tab") { shown(alpha.path) && shown(beta.path) }

        // the search box's key, as the page posts it, leaves the matching file only
        LiveEventBus.get("SEARCH_FILE", Pair::class.java).post(0 to "alpha")
        // Polls until the filter applies: alpha stays and beta disappears.
        waitFor("the search result") { shown(alpha.path) && !shown(beta.path) }

        // a rename, as the more sheet makes it: the reloaded list still shows matching files only
        val renamed = File(music, "alpha renamed.wav")
        // renameTo returns false rather than throwing, so its result is asserted.
        assertTrue(alpha.renameTo(renamed))
        // Replaces alpha's row in place, so the fake store reports the renamed path at the same
        // position. indexOf finds alpha because it was added above.
        FakeMediaStore.rows[FakeMediaStore.rows.indexOf(alpha.path)] = renamed.path
        LiveEventBus.get("UPDATE_NAME", Any::class.java).post(renamed.name)
        waitFor("the renamed file") { shown(renamed.path) }
        // Checked as soon as the renamed row appears: the reload must keep the "alpha" filter, so
        // beta must still be hidden.
        assertTrue("only matching files after the rename", !shown(beta.path))
        controller.pause().stop().destroy()
    }

    @Test
    fun recordingsTabListsPlaysAndOpensTheTools() {
        // the recordings tab shows Music/LJRecording on storage
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), PathConfig.INSTANCE.getLJRecording())
        dir.mkdirs()
        val song = File(dir, "recording one.wav")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=700:duration=2", "-ar", "44100", "-y", song.path)
        // A text file in the same folder; the item count below expects only the WAV to be listed.
        File(dir, "notes.txt").writeText("not audio")
        MusicPlayerManager.singlePlayer.clearMediaItems()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        // the tool's permissions and all-files access, as a user grants them
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        val activity = controller.get()
        activity.checkPermissionDialog.value = false
        settle()
        activity.findViewById<View>(R.id.media)!!.performClick()
        settle()
        // The first MediaFragment is the media page. The next line moves its inner pager to index
        // 5, and the tab is then found by its filePathType rather than by that index.
        val media = activity.supportFragmentManager.fragments.first { it is MediaFragment } as MediaFragment
        (media.binding as com.garvovex.edit.music.databinding.FragmentMediaBinding).vp2Pager.currentItem = 5
        settle()

        // the tab's picker lists the folder's audio files only
        val tab = media.childFragmentManager.fragments.filterIsInstance<LocalFilesFragment>()
            .first { it.filePathType == FilePathUtils.RECORDING_FILES }
        var list: RecyclerView? = null
        // The tab hosts a file picker whose last child fragment is taken as the DirectoryFragment
        // showing the folder. Every step is a nullable cast or call, so a picker not built yet
        // just keeps the wait going until a row is laid out.
        waitFor("the recording in the recordings tab") {
            val folder = tab.filePickerFragment?.childFragmentManager?.fragments?.lastOrNull() as DirectoryFragment?
            list = folder?.binding?.recyclerView
            (list?.childCount ?: 0) > 0
        }
        // Exactly one item: the text file is not listed.
        assertEquals(1, list!!.adapter!!.itemCount)

        // a tap on the row plays the file (the row as laid out now: a reload rebinds the rows)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Settles after the idle so the rows are rebound before one is taken.
        settle()
        val row = list!!.getChildAt(0)
        assertEquals(song.name, row.findViewById<android.widget.TextView>(R.id.file_name)!!.text.toString())
        row.performClick()
        // the tap queues the file and starts the player (MusicPlayerTest follows a real play through)
        waitFor("the player started on the file") { MusicPlayerManager.singlePlayer.playWhenReady && MusicPlayerManager.currentMediaItem != null }
        val playing = MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")
        assertEquals(song.path, playing?.url)
        MusicPlayerManager.pause()

        // its button opens the tools; a tool opens on the file
        row.findViewById<View>(R.id.file_check)!!.performClick()
        settle()
        // The duration capture entry is a Compose node in the sheet that the row's button opened.
        compose.onNodeWithText(app.getString(R.string.duration_capture)).performClick()
        var tool: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in tool. Polling covers
        // a start posted after the tap.
        waitFor("the tool") { tool = shadowOf(activity).nextStartedActivity; tool != null }
        assertEquals(CutMusicTimeActivity::class.java.name, tool!!.component!!.className)
        // getParcelableExtra with only a key is deprecated, hence the suppression. The tool gets a
        // MusicInfo under "data" whose path is the tapped file.
        @Suppress("DEPRECATION")
        val data = tool!!.getParcelableExtra<MusicInfo>("data")
        assertNotNull(data)
        assertEquals(song.path, data!!.path)
        controller.pause().stop().destroy()
        dir.deleteRecursively()
    }

    /**
     * Alternates running the main looper's due tasks and waiting for Compose five times, so work
     * each side posts for the other gets done; the looper clock is not moved on.
     */
    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /**
     * Checks done before each round, so a condition already true returns at once. Each round moves
     * the main looper clock on 20 ms, waits for Compose and sleeps 20 ms of real time for
     * background threads. After 30 s of wall time, the assertion fails and names what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * stderr is merged into stdout and read to the end before waiting, so the child can't stall on
     * a full pipe. The output and the exit code are both dropped.
     */
    private fun exec(vararg command: String) {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        process.inputStream.bufferedReader().readText()
        process.waitFor()
    }
}
