/*
 * Builds MIDI files in memory with MidiTestFiles and parses them with MidiSource. The tests check
 * the parsed notes, the time signature and tempo, and the exact messages for malformed input. Most
 * tracks come from MidiTestFiles.track, while one test writes its event bytes by hand to exercise
 * running status and velocity-zero note ends. Note starts and lengths are in pulses, with the
 * pulses per quarter given as the file's first argument. getNoteDuration maps a pulse length to a
 * written value relative to that quarter.
 */
package com.garvovex.edit.music

import app.midi.MidiSource
import com.garvovex.edit.music.musicbook.MidiFileException
import com.garvovex.edit.music.musicbook.bean.NoteDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The MIDI reading rules of the piano's sheet music. */
class PianoMidiParsingTest {
    @Test
    fun notesKeepTheirPitchStartAndLengthAndTheTimeSignatureIsRead() {
        // 96 pulses a quarter, 600000 microseconds a quarter, and 3/4 time: numerator 3 and
        // denominator 2^2 = 4.
        val data = MidiTestFiles.file(
            96,
            MidiTestFiles.track(listOf(MidiTestFiles.Note(67, 0, 96), MidiTestFiles.Note(64, 96, 48), MidiTestFiles.Note(60, 144, 192)),
                tempo = 600000, numerator = 3, denominatorPower = 2),
        )
        val source = MidiSource(data, "t.mid")
        val notes = source.tracks.single()
        assertEquals(listOf(67, 64, 60), notes.map { it.number })
        assertEquals(listOf(0, 96, 144), notes.map { it.startTime })
        assertEquals(listOf(96, 48, 192), notes.map { it.duration })
        // 336 = start 144 + length 192 of the last note.
        assertEquals(336, source.totalPulses)
        // A 3/4 measure is three quarters of 96 pulses.
        assertEquals(3 * 96, source.time.measure)
        assertEquals(600000, source.time.tempo)
        // At 96 a quarter, 96, 48 and 192 pulses are a quarter, an eighth and a half.
        assertEquals(NoteDuration.Quarter, source.time.getNoteDuration(96))
        assertEquals(NoteDuration.Eighth, source.time.getNoteDuration(48))
        assertEquals(NoteDuration.Half, source.time.getNoteDuration(192))
    }

    @Test
    fun playedNotesAFewPulsesShortKeepTheirWrittenValue() {
        // an eighth and a sixteenth as a player holds them: a little under 48 and 24 pulses
        val data = MidiTestFiles.file(
            96,
            MidiTestFiles.track(listOf(MidiTestFiles.Note(60, 0, 44), MidiTestFiles.Note(62, 48, 22))),
        )
        val source = MidiSource(data, "p.mid")
        val notes = source.tracks.single()
        // 44 of 48 and 22 of 24 pulses still map to the longer written value.
        assertEquals(listOf(NoteDuration.Eighth, NoteDuration.Sixteenth), notes.map { source.time.getNoteDuration(it.duration) })
    }

    @Test
    fun runningStatusAndNoteOnOfVelocityZeroEndANote() {
        // note on C4, then (running status) C4 velocity 0 after 120 pulses, E4 on, E4 off
        val events = byteArrayOf(
            0x00, 0x90.toByte(), 60, 100,
            0x78, 60, 0,
            0x00, 64, 100,
            0x81.toByte(), 0x00, 64, 0,
            0x00, 0xFF.toByte(), 0x2F, 0x00,
        )
        // 120 pulses a quarter. The hand-written events stand in for the body that
        // MidiTestFiles.track would build.
        val source = MidiSource(MidiTestFiles.file(120, events), "r.mid")
        val notes = source.tracks.single()
        assertEquals(listOf(60, 64), notes.map { it.number })
        // The lengths are the delta times between each note's on event and its velocity-zero on
        // event.
        assertEquals(listOf(120, 128), notes.map { it.duration })
        // no tempo event: 120 beats a minute
        assertEquals(500000, source.time.tempo)
    }

    @Test
    fun aTruncatedOrForeignFileIsRefused() {
        val whole = MidiTestFiles.file(96, MidiTestFiles.track(listOf(MidiTestFiles.Note(60, 0, 96))))
        // Drops the last 5 bytes, so the reported offset is the cut file's size, where reading ran
        // out.
        val cut = whole.copyOf(whole.size - 5)
        val truncated = assertThrows(MidiFileException::class.java) { MidiSource(cut, "cut.mid") }
        assertEquals("File is truncated at offset ${cut.size}", truncated.message)
        // Bytes that start with another format's header fail the first check, at offset 0.
        val foreign = assertThrows(MidiFileException::class.java) { MidiSource("RIFF....WAVEfmt ".toByteArray(), "x.mid") }
        assertEquals("Doesn't start with MThd at offset 0", foreign.message)
        // Byte 14 follows the 14-byte MThd chunk and starts the MTrk header; overwriting it gives
        // the bad-track message at that offset.
        val badTrack = whole.copyOf().also { it[14] = 'X'.code.toByte() }
        val bad = assertThrows(MidiFileException::class.java) { MidiSource(badTrack, "b.mid") }
        assertEquals("Bad MTrk header at offset 14", bad.message)
    }
}
