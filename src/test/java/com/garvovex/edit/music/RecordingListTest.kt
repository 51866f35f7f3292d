/*
 * Robolectric tests of the recording list, driven through compose nodes and the intents
 * Robolectric records for started activities. FakeMediaStore is registered in setUp under
 * MediaStore.AUTHORITY. It answers audio queries from its static rows list, keeping only the files
 * whose path matches the query's first argument read as a LIKE pattern. Each test makes WAV files
 * with tone, adds them to rows, builds RecordingListActivity and taps through its UI. After each
 * step it calls settle so queued looper work and recomposition finish before the next check.
 */
package com.garvovex.edit.music

import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import androidx.compose.ui.test.hasSetTextAction
import androidx.core.content.FileProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.activity.MusicPlayActivity
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.activity.RecordingListActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The recording list: a recording made in the recording folder (and known to MediaStore) is listed when the
 * recording screen's list icon opens the list, and a tap opens it in the player without its save button.
 * The row's more button opens the more sheet, whose rename takes a typed name and renames the file, and
 * whose notification row makes the file the notification sound.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingListTest {
    /**
     * No activity is launched by the rule; Robolectric builds each activity and the rule finds its
     * compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** MediaStore's audio table: rows whose DATA matches the query's LIKE pattern. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Only args[0] is read; the uri, projection, selection text and sort order are ignored,
        // and args must hold at least one value.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(COLUMNS)
            // This turns SQL LIKE into a regex. Regex.escape wraps the whole argument in \Q…\E,
            // and each % closes the quote, matches any run of characters, then reopens it. For
            // example, "/rec/%" becomes \Q/rec/\E.*\Q\E, which matches "/rec/voice.wav". An
            // underscore is not translated and so matches only itself.
            val pattern = Regex(Regex.escape(args!![0]).replace("%", "\\E.*\\Q"))
            // Values follow COLUMNS order: modified time in seconds, a fixed 2000 ms duration, the
            // name, artist, mime type, size as text, path, album 0, and an _ID counting from 1 in
            // match order.
            rows.filter { pattern.matches(it.path) }.forEachIndexed { i, f ->
                cursor.addRow(arrayOf<Any?>(f.lastModified() / 1000, 2000L, f.name, "<unknown>", "audio/x-wav", f.length().toString(), f.path, 0L, i + 1L))
            }
            return cursor
        }
        // None of the write methods changes anything: insert returns null, and delete and update
        // report 0 rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion, so one list serves every provider instance and every test;
             * setUp clears it.
             */
            val rows = ArrayList<File>()
            /**
             * addRow fills these columns by position, so reordering this array shifts every value
             * in the row.
             */
            val COLUMNS = arrayOf(
                MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media._ID
            )
        }
    }

    @Before
    fun setUp() {
        freshAppState()
        // Clearing rows stops files added by an earlier test from being returned.
        FakeMediaStore.rows.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun recordingIsListedAndOpensInPlayer() {
        val dir = File(PathConfig.INSTANCE.garvoVexRecording).apply { mkdirs() }
        val recording = File(dir, "voice_test.wav").also { tone(it) }
        // a file elsewhere is not a recording
        val other = File(app.cacheDir, "other.wav").also { tone(it) }
        // Both files are given to the provider, so the other file can only be left out by the
        // list's query pattern or its own filtering.
        FakeMediaStore.rows.addAll(listOf(recording, other))

        // the recording screen's list icon
        val recordingScreen = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        // Settling first lets the screen compose, so the list icon exists before it is clicked.
        settle()
        compose.onNodeWithContentDescription(app.getString(R.string.recording_list)).performClick()
        // Robolectric only records the started intent and launches nothing. The list is therefore
        // built from this intent, so its extras carry over.
        val opened = shadowOf(recordingScreen).nextStartedActivity
        assertEquals(RecordingListActivity::class.java.name, opened.component?.className)

        val list = Robolectric.buildActivity(RecordingListActivity::class.java, opened).setup().get()
        settle()
        assertEquals(listOf(recording.path), list.allData.map { it.path })
        // Each row shows the file's path as its text, which is how the tap finds it.
        compose.onNodeWithText(recording.path).performClick()
        settle()

        val play = shadowOf(list).nextStartedActivity
        assertEquals(MusicPlayActivity::class.java.name, play.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(recording.path, (play.getParcelableExtra<MusicInfo>("data"))?.path)
        // The default is true, so a missing extra fails this check just as a true value would.
        assertFalse(play.getBooleanExtra("isShowSave", true))
    }

    @Test
    fun moreSheetRenamesRecording() {
        val dir = File(PathConfig.INSTANCE.garvoVexRecording).apply { mkdirs() }
        val recording = File(dir, "voice_old.wav").also { tone(it) }
        FakeMediaStore.rows.add(recording)

        val list = Robolectric.buildActivity(RecordingListActivity::class.java, Intent()).setup().get()
        settle()
        // onNodeWithContentDescription requires exactly one match, which holds because only one
        // recording is listed.
        compose.onNodeWithContentDescription(app.getString(R.string.music_more)).performClick()
        settle()
        // the sheet opens on its edit page; its More tab holds rename
        compose.onNodeWithText(app.getString(R.string.string_more)).performClick()
        settle()
        compose.onNodeWithText(app.getString(R.string.rename_text)).performClick()
        settle()
        // The name is typed without an extension and replaces the field's text; the file is
        // expected to become voice_new.wav.
        compose.onNode(hasSetTextAction()).performTextReplacement("voice_new")
        compose.onNodeWithText(app.getString(R.string.save)).performClick()
        settle()

        val renamed = File(dir, "voice_new.wav")
        assertTrue(renamed.exists())
        assertFalse(recording.exists())
        // rows still holds the old File, so the new path here cannot come from a fresh query to
        // the provider.
        assertEquals(listOf(renamed.path), list.allData.map { it.path })
    }

    @Test
    fun moreSheetSetsNotificationSound() {
        val dir = File(PathConfig.INSTANCE.garvoVexRecording).apply { mkdirs() }
        val recording = File(dir, "voice_bell.wav").also { tone(it) }
        FakeMediaStore.rows.add(recording)
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // setMode is not public API, so it is called by reflection. It marks the write-settings
        // app op allowed for this uid and package, so a write-settings check passes.
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(appOps, AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        Robolectric.buildActivity(RecordingListActivity::class.java, Intent()).setup()
        settle()
        compose.onNodeWithContentDescription(app.getString(R.string.music_more)).performClick()
        settle()
        compose.onNodeWithText(app.getString(R.string.string_more)).performClick()
        settle()
        compose.onNodeWithText(app.getString(R.string.set_notify)).performClick()
        settle()

        // The expected sound is a content URI under the package's ".fileprovider" authority, not
        // the file path.
        val expected = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", recording)
        assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION))
        // Setting the notification sound must leave the ringtone default unset.
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        assertEquals(app.getString(R.string.set_audio_success, app.getString(R.string.set_notify)), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Five rounds, because idling the looper or compose can post more work for the other; the
     * count is fixed rather than polled.
     */
    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /** Two seconds of a 440 Hz tone, made by ffmpeg. */
    private fun tone(file: File) {
        val p = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", file.path)
            .redirectErrorStream(true).start()
        // Draining the merged output before waitFor keeps ffmpeg from blocking on a full pipe.
        p.inputStream.readBytes()
        p.waitFor()
    }
}
