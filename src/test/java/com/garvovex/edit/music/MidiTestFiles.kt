/*
 * Builds standard MIDI file bytes in memory for tests: track turns notes into the body of one
 * track chunk, and file wraps one or more bodies in the header and track chunks.
 */
package com.garvovex.edit.music

import java.io.ByteArrayOutputStream

/** Writes small standard MIDI files for the piano tests. */
object MidiTestFiles {
    /** A note: start and length in pulses, channel 0. */
    data class Note(val number: Int, val start: Int, val length: Int)

    /**
     * Encodes a MIDI variable-length quantity: seven bits per byte, most significant group first,
     * with the high bit set on every byte but the last. 200 gives 0x81 0x48, and 0 gives a single
     * 0x00.
     */
    fun varInt(value: Int): ByteArray {
        var n = value
        val bytes = ArrayList<Byte>()
        bytes.add((n and 0x7F).toByte())
        n = n shr 7
        while (n > 0) {
            bytes.add(0, ((n and 0x7F) or 0x80).toByte())
            n = n shr 7
        }
        return bytes.toByteArray()
    }

    /** The events of one track: tempo and time signature, the notes as on/off pairs, end of track. */
    fun track(notes: List<Note>, tempo: Int = 500000, numerator: Int = 4, denominatorPower: Int = 2): ByteArray {
        // Order 0 for note-offs and 1 for note-ons makes the sort put an off before an on at the
        // same tick, so back-to-back notes don't overlap.
        val events = ArrayList<Triple<Int, Int, ByteArray>>() // tick, order, bytes
        notes.forEachIndexed { i, n ->
            events.add(Triple(n.start, 1, byteArrayOf(0x90.toByte(), n.number.toByte(), 90)))
            events.add(Triple(n.start + n.length, 0, byteArrayOf(0x80.toByte(), n.number.toByte(), 0)))
        }
        events.sortWith(compareBy({ it.first }, { it.second }))
        val out = ByteArrayOutputStream()
        out.write(varInt(0)); out.write(byteArrayOf(0xFF.toByte(), 0x51, 3, (tempo shr 16).toByte(), (tempo shr 8).toByte(), tempo.toByte()))
        out.write(varInt(0)); out.write(byteArrayOf(0xFF.toByte(), 0x58, 4, numerator.toByte(), denominatorPower.toByte(), 24, 8))
        var tick = 0
        for ((t, _, bytes) in events) {
            // Delta times: a note at 0 lasting 480 pulses gets 0 before its on and 480, written
            // 0x83 0x60, before its off.
            out.write(varInt(t - tick)); out.write(bytes); tick = t
        }
        out.write(varInt(0)); out.write(byteArrayOf(0xFF.toByte(), 0x2F, 0))
        return out.toByteArray()
    }

    fun file(division: Int, vararg tracks: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write("MThd".toByteArray())
        out.write(int32(6)); out.write(int16(if (tracks.size > 1) 1 else 0)); out.write(int16(tracks.size)); out.write(int16(division))
        for (t in tracks) {
            out.write("MTrk".toByteArray()); out.write(int32(t.size)); out.write(t)
        }
        return out.toByteArray()
    }

    private fun int32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
    private fun int16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
}
