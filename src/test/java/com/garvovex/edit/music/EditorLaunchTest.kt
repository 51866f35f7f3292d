package com.garvovex.edit.music

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.utils.AdDeviceState
import com.garvovex.edit.music.utils.PathConfig
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption
import com.huawei.hms.audioeditor.ui.api.AudioInfo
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
 * Multi-track editor (J3): tool MAIN opens the editor stand-in with the chosen file, built as
 * MusicEditLauncher.openAudioEditor builds it (the launcher itself is not in the build yet); the
 * editor keeps the file as a draft that the drafts list reads.
 */
@RunWith(RobolectricTestRunner::class)
class EditorLaunchTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun toolMainOpensTheEditorWithTheChosenFile() {
        val wav = tmp.newFile("song.wav")
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-y", wav.path)
            .redirectErrorStream(true).start()
        assertEquals(0, p.waitFor())
        declare(context, EditorStandInActivity::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As MusicEditLauncher.openToolActivity does for MAIN
        val audio = AudioInfo(wav.path).apply { audioName = "song.wav" }
        val builder = AudioEditorLaunchOption.Builder()
            .setDraftMode(AudioEditorLaunchOption.DraftMode.SAVE_DRAFT)
            .setExportPath(PathConfig.INSTANCE.getMusicDirPath().path)
            .setFilePaths(arrayListOf(audio))
            .setCustomMenuList(arrayListOf(100, 101, 102, 104))
        if (AdDeviceState.hasFullAccess() || AdDeviceState.hasAdAccess()) {
            builder.setSecondMenuList(arrayListOf(200, 201, 202, 203, 204, 205, 206, 208, 209, 210, 211, 212))
        }
        HAEUIManager.getInstance().launchEditorActivity(host, builder.build()) { _, msg -> throw AssertionError(msg) }

        val started = shadowOf(host).nextStartedActivity
        assertEquals(EditorStandInActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(EditorStandInActivity::class.java, started).setup().get()
        assertTrue(editor.shownLines.toString(), editor.shownLines.any { it.contains("song.wav") && it.contains(wav.canonicalPath) })
        assertTrue(editor.shownLines.contains("Menus: [100, 101, 102, 104]"))

        val draft = HAEUIManager.getInstance().draftList.single()
        assertEquals(editor.draftId, draft.draftId)
        assertEquals("song.wav", draft.draftName)
        assertEquals(2000.0, draft.draftDuration.toDouble(), 100.0)
    }
}
