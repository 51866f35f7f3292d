/*
 * Unchecked error whose message gains a suffix like " at offset 12".
 */
package com.garvovex.edit.music.musicbook;

public class MidiFileException extends RuntimeException {
    public MidiFileException(String message, int offset) {
        super(message + " at offset " + offset);
    }
}
