/*
 * Checks that a MAIN tool launch from a plain host activity starts EditorStandInActivity with a
 * freshly generated WAV. Building that activity from the captured intent must show the file, list
 * its menus and record exactly one draft whose name and length match. The test needs ffmpeg on the
 * path to make the audio.
 */
package com.garvovex.edit.music

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.huawei.hms.audioeditor.ui.editor.EditorStandInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Multi-track editor: tool MAIN, routed by MusicEditLauncher.openToolActivity, opens the
 * editor stand-in with the chosen file; the editor keeps the file as a draft that the drafts list
 * reads.
 */
@RunWith(RobolectricTestRunner::class)
class EditorLaunchTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun toolMainOpensTheEditorWithTheChosenFile() {
        val wav = tmp.newFile("song.wav")
        // ffmpeg writes a two-second 440 Hz sine over the empty file that newFile made; -y lets it
        // overwrite that file.
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-y", wav.path)
            .redirectErrorStream(true).start()
        // A nonzero exit code means ffmpeg failed, so the test stops before anything is launched.
        assertEquals(0, p.waitFor())
        declare(context, EditorStandInActivity::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        MusicEditLauncher.openToolActivity(host, MusicInfo(wav.path, filename = "song.wav"), MusicTools(type = "MAIN"), false)

        // Robolectric records the start request instead of running it, so the editor is built by
        // hand from this intent below.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(EditorStandInActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(EditorStandInActivity::class.java, started).setup().get()
        assertTrue(editor.shownLines.toString(), editor.shownLines.any { it.contains("song.wav") && it.contains(wav.canonicalPath) })
        assertTrue(editor.shownLines.contains("Menus: [100, 101, 102, 104]"))

        // single() fails on zero drafts as well as on several.
        val draft = HAEUIManager.getInstance().draftList.single()
        assertEquals(editor.draftId, draft.draftId)
        assertEquals("song.wav", draft.draftName)
        // The duration is in milliseconds: for a two-second tone, anything from 1900 to 2100
        // passes.
        assertEquals(2000.0, draft.draftDuration.toDouble(), 100.0)
    }
}
