package app.midi;

import com.garvovex.edit.music.musicbook.bean.NoteDuration;

/**
 * The time signature and tempo of a MIDI file. quarter is the pulses of a quarter note (the
 * header's division), measure the pulses of one measure, tempo the microseconds of a quarter note.
 */
public final class TimeSignature {
    public final int numerator;
    public final int denominator;
    public final int quarter;
    public final int measure;
    public final int tempo;

    public TimeSignature(int numerator, int denominator, int quarter, int tempo) {
        this.numerator = numerator;
        this.denominator = denominator;
        this.quarter = quarter;
        this.tempo = tempo;
        // 4/4 with 480 pulses a quarter gives 1920; 6/8 gives 1440
        this.measure = numerator * quarter * 4 / denominator;
    }

    public int getMeasure() {
        return measure;
    }

    public int getQuarter() {
        return quarter;
    }

    public int getTempo() {
        return tempo;
    }

    /** Pulses that pass in one millisecond at the file's tempo. */
    public double pulsesPerMs() {
        return quarter * 1000.0 / tempo;
    }

    /** The written length nearest to a note of the given pulses. */
    public NoteDuration getNoteDuration(int duration) {
        int whole = quarter * 4;
        if (duration >= 28 * whole / 32) return NoteDuration.Whole;
        if (duration >= 20 * whole / 32) return NoteDuration.DottedHalf;
        if (duration >= 14 * whole / 32) return NoteDuration.Half;
        if (duration >= 10 * whole / 32) return NoteDuration.DottedQuarter;
        if (duration >= 7 * whole / 32) return NoteDuration.Quarter;
        if (duration >= 5 * whole / 32) return NoteDuration.DottedEighth;
        if (duration >= 6 * whole / 64) return NoteDuration.Eighth;
        if (duration >= 5 * whole / 64) return NoteDuration.Triplet;
        if (duration >= 3 * whole / 64) return NoteDuration.Sixteenth;
        return NoteDuration.ThirtySecond;
    }
}
