package com.garvovex.edit.music

import app.midi.KeySignature
import com.garvovex.edit.music.musicbook.sheets.Accid
import com.garvovex.edit.music.musicbook.sheets.Clef
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sheet's key signature rules: G major carries one sharp on F, so F sharp needs no sign and F a natural. */
class PianoKeySignatureTest {
    @Test
    fun gMajorHasOneSharpOnTheTopLineAndMarksFNatural() {
        val key = KeySignature(10)
        assertEquals("G major", key.toString())
        assertEquals(10, key.keyIndex())
        assertEquals(1, key.trebleLayouts.size)
        assertEquals(Accid.Sharp, key.trebleLayouts[0].accid)
        assertEquals(77, key.trebleLayouts[0].whiteNote.number) // F5
        assertEquals(Clef.Bass, key.bassLayouts[0].clef)
        assertEquals(53, key.bassLayouts[0].whiteNote.number) // F3
        assertEquals(Accid.None, key.pitchAccidentals[66]) // F#4
        assertEquals(Accid.Natural, key.pitchAccidentals[65]) // F4
        assertEquals(Accid.None, key.pitchAccidentals[60]) // C4
        assertEquals(0, KeySignature(3).trebleLayouts.size) // C major
    }
}
