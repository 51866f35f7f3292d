package com.garvovex.edit.music.musicbook.bean;

import app.midi.MidiSource;

/**
 * How the sheet shows and the player plays one MIDI file. tracks holds one flag per track of the
 * source that has notes; all start enabled.
 */
public class MidiOptions {
    /** Every track in the file that has notes; false hides it from the sheet. */
    public boolean[] tracks;
    public boolean scrollVert = false;
    public boolean showPiano = true;
    public boolean showMeasures = false;
    /** 0 shows no letters under the notes, any other value shows the letter name. */
    public int showNoteLetters = 0;
    public boolean useFullHeight = false;
    public boolean useColors = false;
    /** Milliseconds between pressing play and the first tick. */
    public int delayStartInterval = 0;
    /** Puts all notes of the enabled tracks on a treble and a bass staff, split at middle C. */
    public boolean twoStaffs = false;
    public boolean playMeasuresInLoop = false;
    /** The first measure of the loop, from 0. */
    public int playMeasuresInLoopStart = 0;
    /** Playback speed in percent of the file's tempo. */
    public int tempoPercent = 100;

    public MidiOptions(MidiSource source) {
        tracks = new boolean[source.getTracks().size()];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = true;
        }
    }
}
