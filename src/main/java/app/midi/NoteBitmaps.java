package app.midi;

import android.graphics.Bitmap;

/**
 * Glyphs of the sheet, decoded once per process by PianoActivity into 13 slots. The sheet draws
 * slot TREBLE_CLEF and BASS_CLEF at the start of each staff and SHARP, FLAT and NATURAL before a
 * note; an empty slot is drawn with text instead.
 */
public final class NoteBitmaps {
    public static final int TREBLE_CLEF = 2;
    public static final int BASS_CLEF = 3;
    public static final int SHARP = 4;
    public static final int FLAT = 6;
    public static final int NATURAL = 8;

    public static Bitmap[] noteBitmaps;

    private NoteBitmaps() {
    }

    /** The glyph of a slot, or null while none is decoded. */
    public static Bitmap get(int slot) {
        Bitmap[] bitmaps = noteBitmaps;
        return bitmaps == null || slot >= bitmaps.length ? null : bitmaps[slot];
    }
}
