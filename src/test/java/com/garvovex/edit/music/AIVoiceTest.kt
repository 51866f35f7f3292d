package com.garvovex.edit.music

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.garvovex.edit.music.manager.AIVoiceManager
import com.garvovex.edit.music.ui.activity.AIVoiceActivity
import com.garvovex.edit.music.utils.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Types a sentence on the AI voice screen and plays it (an empty one is refused): espeak-ng's speech lands as PCM in the
 * aiDubbing cache, and a longer sentence gives longer audio (ffprobe); Download saves it to the music folder as a WAV
 * of the same length. Tapping another language shows its speakers. Settings saved as a template come back when it is
 * applied.
 */
@RunWith(RobolectricTestRunner::class)
// A common phone width, so the four buttons of the screen fit on one row.
@Config(qualifiers = "w411dp-h891dp")
class AIVoiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun fresh() = freshAppState()

    @Test
    fun typeAndSynthesise() {
        Robolectric.buildActivity(AIVoiceActivity::class.java).setup()
        settle()

        // an empty text is refused: nothing is spoken
        compose.onNodeWithText("Play").performClick()
        settle()
        assertNull(AIVoiceManager.currentTaskId)
        assertEquals(0, AIVoiceManager.playState.value)

        val short = synthesise("Hello there.")
        val long = synthesise("Hello there. This sentence is a good deal longer, so its speech lasts longer too.")
        assertTrue("short $short", short > 0.3)
        assertTrue("short $short long $long", long > short * 2)

        // Download saves the last speech into the music folder
        compose.onNodeWithText("Download").performClick()
        val music = File(PathConfig.INSTANCE.getMUSIC_PATH())
        val deadline = System.currentTimeMillis() + 30000
        var saved: Double? = null
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            saved = music.listFiles()?.singleOrNull { it.name.endsWith(".wav") }?.let { ffprobeDuration(it) }
            if (saved != null) break
            Thread.sleep(50)
        }
        assertEquals(long, saved!!, 0.05)

        // tapping a second language shows its speakers, the first being the language's own voice
        val second = AIVoiceManager.languageInfo.value!![1].showName!!
        compose.onNodeWithText(second).performClick()
        settle()
        compose.onAllNodesWithText(second).assertCountEquals(2)
    }

    @Test
    fun saveAndApplyTemplate() {
        Robolectric.buildActivity(AIVoiceActivity::class.java).setup()
        settle()
        val speakers = AIVoiceManager.styleInfo.value!!
        val sliders = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        fun choose(speaker: Int, volume: Float, speed: Float) {
            compose.onNodeWithText(speakers[speaker].showName!!).performClick()
            compose.onAllNodes(sliders)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(volume) }
            compose.onAllNodes(sliders)[1].performSemanticsAction(SemanticsActions.SetProgress) { it(speed) }
            settle()
        }
        choose(2, 150f, 120f)

        // With no template yet the sheet shows only the save entry, which opens the save dialog
        compose.onNodeWithText("Templates").performClick()
        settle()
        compose.onNodeWithText("Save template").performClick()
        settle()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Slow")
        compose.onNodeWithText("Save template").performClick()
        settle()

        choose(1, 200f, 60f)
        compose.onNodeWithText("Templates").performClick()
        settle()
        compose.onNodeWithText("Slow").performClick()
        settle()
        assertEquals(speakers[2].showType, AIVoiceManager.selectStyle.value?.showType)
        assertEquals(150f, AIVoiceManager.volume.value, 0.5f)
        assertEquals(120f, AIVoiceManager.speed.value, 0.5f)
    }

    /** Enters the text, taps Play and waits for the task to finish; the audio's length in seconds. */
    private fun synthesise(text: String): Double {
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        settle()
        val before = AIVoiceManager.currentTaskId
        compose.onNodeWithText("Play").performClick()
        var taskId: String? = null
        val deadline = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            taskId = AIVoiceManager.currentTaskId
            if (taskId != null && taskId != before && AIVoiceManager.taskMap.containsKey(taskId)) break
            Thread.sleep(50)
        }
        assertTrue("task $taskId did not finish", taskId != null && AIVoiceManager.taskMap.containsKey(taskId))
        settle()
        val pcm = File(AIVoiceManager.buildAiVoiceFilePath(taskId!!, ".pcm"))
        assertTrue("no audio in $pcm", pcm.length() > 0)
        return ffprobeDuration(pcm)!!
    }

    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /** The engine hands 16-bit mono PCM at 16 kHz; a .wav carries its own format. Null while unreadable. */
    private fun ffprobeDuration(file: File): Double? {
        val raw = if (file.name.endsWith(".pcm")) listOf("-f", "s16le", "-ar", "16000", "-ac", "1") else emptyList()
        val process = ProcessBuilder(
            listOf("ffprobe", "-v", "error") + raw + listOf("-show_entries", "format=duration", "-of", "csv=p=0", file.path)
        ).start()
        val out = process.inputStream.bufferedReader().readText().trim()
        process.waitFor()
        return out.toDoubleOrNull()
    }
}
