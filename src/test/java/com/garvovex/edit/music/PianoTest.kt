package com.garvovex.edit.music

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.garvovex.edit.music.musicbook.SheetMusic
import com.garvovex.edit.music.musicbook.bean.NoteDuration
import com.garvovex.edit.music.ui.activity.PianoActivity
import com.garvovex.edit.music.ui.dialog.QuitPianoDialog
import com.garvovex.edit.music.ui.fragment.MusicScoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import sound.SoundPoolManager
import java.io.File
import java.time.Duration

/** The piano: the score list, a test-made MIDI file on the sheet, playback, keys and leaving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PianoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle() {
        repeat(3) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    @Test
    fun theScoreListShowsTheBundledFileAndOpensItOnThePiano() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MusicScoreFragment()).commitNow()
        settle()
        compose.onNodeWithText("c_major_scale.mid").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PianoActivity::class.java.name, started.component?.className)
        assertEquals("c_major_scale.mid", started.getStringExtra("fileName"))

        // the piano copies the bundled file to its cache folder and lays out its eight notes
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(4000, 0) }
        val piano = Robolectric.buildActivity(PianoActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(60, 62, 64, 65, 67, 69, 71, 72), piano.sheet.staffs[0].chords.flatMap { c -> c.notes.map { it.number } })
        assertTrue(File(piano.externalCacheDir, "c_major_scale.mid").exists())
    }

    @Test
    fun withoutAFileOnlyTheKeyboardShowsAndItsKeysSound() {
        val activity = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, activity.binding.recordView.visibility)
        val keyboard = activity.binding.pianoKeyBoard2
        // the first white key of the top row is A0, key 1
        val down = SystemClock.uptimeMillis()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2f, keyboard.height - 2f, 0))
        assertTrue(shadowOf(SoundPoolManager.soundPool).wasResourcePlayed(R.raw.piano_key_01))
    }

    @Test
    fun aTestMadeFileIsDrawnPlayedAndTheKeysSound() {
        // C4 and E4 quarters, G4 a half, and C3 a whole note below them, 480 pulses a quarter
        val notes = listOf(
            MidiTestFiles.Note(60, 0, 480), MidiTestFiles.Note(64, 480, 480),
            MidiTestFiles.Note(67, 960, 960), MidiTestFiles.Note(48, 0, 1920),
        )
        val app = RuntimeEnvironment.getApplication()
        // the activity reads the file from its cache folder, where it copies bundled files to
        File(app.externalCacheDir, "test_song.mid").writeBytes(MidiTestFiles.file(480, MidiTestFiles.track(notes)))
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }

        val intent = Intent(app, PianoActivity::class.java).putExtra("fileName", "test_song.mid")
        val controller = Robolectric.buildActivity(PianoActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // parsed as written and laid on a treble and a bass staff
        val sheet = activity.sheet
        assertEquals(4, sheet.noteCount)
        val treble = sheet.staffs[0].chords.flatMap { it.notes }
        val bass = sheet.staffs[1].chords.flatMap { it.notes }
        assertEquals(listOf(60, 64, 67), treble.map { it.number })
        assertEquals(listOf(48), bass.map { it.number })
        assertEquals(listOf(NoteDuration.Quarter, NoteDuration.Quarter, NoteDuration.Half),
            sheet.staffs[0].chords.flatMap { c -> c.infos.map { it.duration } })
        assertEquals(NoteDuration.Whole, sheet.staffs[1].chords[0].infos[0].duration)
        assertTrue(darkPixels(sheet) > 500)

        // play: the timer moves the position on and shades the sheet there
        activity.player.findViewById<android.view.View>(R.id.play_song)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(2, activity.player.playState)
        assertTrue(activity.player.mediaPlayer.isPlaying)
        // 1000 ms of play after the 500 ms start delay at 120 beats a minute: two quarters
        assertTrue("position ${activity.player.position}", activity.player.position in 800.0..1100.0)
        assertEquals(activity.player.position.toInt(), sheet.currentPulse)
        assertEquals(activity.player.position.toInt(), activity.player.seekBar.progress)
        // the file lasts 1920 pulses: the player stops at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertEquals(1, activity.player.playState)

        // a tap on a key plays its sample
        val keyboard = activity.binding.pianoKeyBoard
        val x = keyboard.width * 0.5f
        val y = keyboard.height * 0.9f
        val key = keyboard.keyAt(x, y)
        assertTrue(key in 1..88)
        val down = SystemClock.uptimeMillis()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        keyboard.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(shadowOf(SoundPoolManager.soundPool).wasResourcePlayed(R.raw.piano_key_01 + key - 1))

        // back asks first; confirming leaves
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("QuitPianoDialog") as QuitPianoDialog
        assertTrue(dialog.isShowing())
        dialog.binding.confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun atHalfSpeedASeekPutsTheAudioAtTheChosenNote() {
        // one C4 whole note, 480 pulses a quarter at 120 beats a minute: 0.96 pulses a millisecond
        val app = RuntimeEnvironment.getApplication()
        File(app.externalCacheDir, "slow_song.mid")
            .writeBytes(MidiTestFiles.file(480, MidiTestFiles.track(listOf(MidiTestFiles.Note(60, 0, 1920)))))
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
        val intent = Intent(app, PianoActivity::class.java).putExtra("fileName", "slow_song.mid")
        val player = Robolectric.buildActivity(PianoActivity::class.java, intent).setup().get().player
        shadowOf(Looper.getMainLooper()).idle()

        // the speed button steps 100, 125, 150, then 50 percent
        repeat(3) { player.findViewById<android.view.View>(R.id.speed)!!.performClick() }
        player.findViewById<android.view.View>(R.id.play_song)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(player.mediaPlayer.isPlaying)

        // the bar dragged to pulse 960: the file's audio goes to its first second, whatever the speed
        drag(player.seekBar, 960)
        assertEquals(1000.0, player.mediaPlayer.currentPosition.toDouble(), 50.0)
    }

    private fun darkPixels(sheet: SheetMusic): Int {
        val bitmap = Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888)
        sheet.draw(Canvas(bitmap))
        var count = 0
        for (yy in 0 until bitmap.height) for (xx in 0 until bitmap.width) {
            val c = bitmap.getPixel(xx, yy)
            if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) count++
        }
        return count
    }
}
