package app.midi;

import com.garvovex.edit.music.musicbook.sheets.Accid;
import com.garvovex.edit.music.musicbook.sheets.Clef;

import notation.AccidSymbol;
import notation.WhiteNote;

/** Represents a key (including key signature), and provides notation information for the given key. */
public final class KeySignature {
    /**
     * At most one of sharps and flats is nonzero, as the two-count constructor enforces. Each
     * count is used directly as a row index into the lookup tables and the staff tables.
     */
    public int sharps;
    public int flats;

    // The accidental symbols of the key signature, for the treble and the bass staff.
    public AccidSymbol[] trebleLayouts;
    /**
     * Both arrays hold one symbol per sharp or flat. With neither, they are empty rather than
     * null.
     */
    public AccidSymbol[] bassLayouts;

    // Lookup tables of the accidental to apply to each note of a key.
    // - The 1st index is the number of sharps or flats of the key
    // - The 2nd index is a note (A, A#, B, C, C#, D, D#, E, F, F#, G, G#)
    // - The value is the accidental (None, Sharp, Flat, Natural) for that note.
    public static Accid[][] sharpKeyAccids = null;
    public static Accid[][] flatKeyAccids = null;

    public int reserved;

    /** The accidental to apply to each note number (0 to 159) in this key,
     * taken from the lookup tables.
     */
    public final Accid[] pitchAccidentals;

    /** Initialize all the static lookup tables. */
    public static void initTables() {
        // The tables are static and built only once. Later calls return here, so every instance
        // reads the same shared rows.
        if (flatKeyAccids != null) {
            return;
        }
        // There are eight rows of twelve entries, and a row is chosen by the count of sharps or
        // flats. Column 0 is A and column 3 is C, matching the (i + 3) % 12 lookup in
        // fillAccidentals.
        flatKeyAccids = new Accid[8][];
        sharpKeyAccids = new Accid[8][];
        for(int i = 0; i < 8; i++) {
            flatKeyAccids[i] =  new Accid[12]; 
            sharpKeyAccids[i] = new Accid[12]; 
        }

        // C major
        flatKeyAccids[0][0] = Accid.None;
        flatKeyAccids[0][1] = Accid.Flat;
        flatKeyAccids[0][2] = Accid.None;
        flatKeyAccids[0][3] = Accid.None;
        flatKeyAccids[0][4] = Accid.Sharp;
        flatKeyAccids[0][5] = Accid.None;
        flatKeyAccids[0][6] = Accid.Sharp;
        flatKeyAccids[0][7] = Accid.None;
        flatKeyAccids[0][8] = Accid.None;
        flatKeyAccids[0][9] = Accid.Sharp;
        flatKeyAccids[0][10] = Accid.None;
        flatKeyAccids[0][11] = Accid.Sharp;

        // G major
        flatKeyAccids[1][0] = Accid.None;
        flatKeyAccids[1][1] = Accid.Flat;
        flatKeyAccids[1][2] = Accid.None;
        flatKeyAccids[1][3] = Accid.None;
        flatKeyAccids[1][4] = Accid.Sharp;
        flatKeyAccids[1][5] = Accid.None;
        flatKeyAccids[1][6] = Accid.Sharp;
        flatKeyAccids[1][7] = Accid.None;
        flatKeyAccids[1][8] = Accid.Natural;
        flatKeyAccids[1][9] = Accid.None;
        flatKeyAccids[1][10] = Accid.None;
        flatKeyAccids[1][11] = Accid.Sharp;

        // D major
        flatKeyAccids[2][0] = Accid.None;
        flatKeyAccids[2][1] = Accid.Flat;
        flatKeyAccids[2][2] = Accid.None;
        flatKeyAccids[2][3] = Accid.Natural;
        flatKeyAccids[2][4] = Accid.None;
        flatKeyAccids[2][5] = Accid.None;
        flatKeyAccids[2][6] = Accid.Sharp;
        flatKeyAccids[2][7] = Accid.None;
        flatKeyAccids[2][8] = Accid.Natural;
        flatKeyAccids[2][9] = Accid.None;
        flatKeyAccids[2][10] = Accid.None;
        flatKeyAccids[2][11] = Accid.Sharp;

        // A major
        flatKeyAccids[3][0] = Accid.None;
        flatKeyAccids[3][1] = Accid.Flat;
        flatKeyAccids[3][2] = Accid.None;
        flatKeyAccids[3][3] = Accid.Natural;
        flatKeyAccids[3][4] = Accid.None;
        flatKeyAccids[3][5] = Accid.None;
        flatKeyAccids[3][6] = Accid.Sharp;
        flatKeyAccids[3][7] = Accid.None;
        flatKeyAccids[3][8] = Accid.Natural;
        flatKeyAccids[3][9] = Accid.None;
        flatKeyAccids[3][10] = Accid.Natural;
        flatKeyAccids[3][11] = Accid.None;

        // E major
        flatKeyAccids[4][0] = Accid.None;
        flatKeyAccids[4][1] = Accid.Flat;
        flatKeyAccids[4][2] = Accid.None;
        flatKeyAccids[4][3] = Accid.Natural;
        flatKeyAccids[4][4] = Accid.None;
        flatKeyAccids[4][5] = Accid.Natural;
        flatKeyAccids[4][6] = Accid.None;
        flatKeyAccids[4][7] = Accid.None;
        flatKeyAccids[4][8] = Accid.Natural;
        flatKeyAccids[4][9] = Accid.None;
        flatKeyAccids[4][10] = Accid.Natural;
        flatKeyAccids[4][11] = Accid.None;

        // B major
        flatKeyAccids[5][0] = Accid.Natural;
        flatKeyAccids[5][1] = Accid.None;
        flatKeyAccids[5][2] = Accid.None;
        flatKeyAccids[5][3] = Accid.Natural;
        flatKeyAccids[5][4] = Accid.None;
        flatKeyAccids[5][5] = Accid.Natural;
        flatKeyAccids[5][6] = Accid.None;
        flatKeyAccids[5][7] = Accid.None;
        flatKeyAccids[5][8] = Accid.Natural;
        flatKeyAccids[5][9] = Accid.None;
        flatKeyAccids[5][10] = Accid.Natural;
        flatKeyAccids[5][11] = Accid.None;

        // C major
        sharpKeyAccids[0][0] = Accid.None;
        sharpKeyAccids[0][1] = Accid.Flat;
        sharpKeyAccids[0][2] = Accid.None;
        sharpKeyAccids[0][3] = Accid.None;
        sharpKeyAccids[0][4] = Accid.Sharp;
        sharpKeyAccids[0][5] = Accid.None;
        sharpKeyAccids[0][6] = Accid.Sharp;
        sharpKeyAccids[0][7] = Accid.None;
        sharpKeyAccids[0][8] = Accid.None;
        sharpKeyAccids[0][9] = Accid.Sharp;
        sharpKeyAccids[0][10] = Accid.None;
        sharpKeyAccids[0][11] = Accid.Sharp;

        // F major
        sharpKeyAccids[1][0] = Accid.None;
        sharpKeyAccids[1][1] = Accid.None;
        sharpKeyAccids[1][2] = Accid.Natural;
        sharpKeyAccids[1][3] = Accid.None;
        sharpKeyAccids[1][4] = Accid.Sharp;
        sharpKeyAccids[1][5] = Accid.None;
        sharpKeyAccids[1][6] = Accid.Flat;
        sharpKeyAccids[1][7] = Accid.None;
        sharpKeyAccids[1][8] = Accid.None;
        sharpKeyAccids[1][9] = Accid.Sharp;
        sharpKeyAccids[1][10] = Accid.None;
        sharpKeyAccids[1][11] = Accid.Flat;

        // B-flat major
        sharpKeyAccids[2][0] = Accid.None;
        sharpKeyAccids[2][1] = Accid.None;
        sharpKeyAccids[2][2] = Accid.Natural;
        sharpKeyAccids[2][3] = Accid.None;
        sharpKeyAccids[2][4] = Accid.Sharp;
        sharpKeyAccids[2][5] = Accid.None;
        sharpKeyAccids[2][6] = Accid.None;
        sharpKeyAccids[2][7] = Accid.Natural;
        sharpKeyAccids[2][8] = Accid.None;
        sharpKeyAccids[2][9] = Accid.Sharp;
        sharpKeyAccids[2][10] = Accid.None;
        sharpKeyAccids[2][11] = Accid.Flat;

        // E-flat major
        sharpKeyAccids[3][0] = Accid.Natural;
        sharpKeyAccids[3][1] = Accid.None;
        sharpKeyAccids[3][2] = Accid.Natural;
        sharpKeyAccids[3][3] = Accid.None;
        sharpKeyAccids[3][4] = Accid.Flat;
        sharpKeyAccids[3][5] = Accid.None;
        sharpKeyAccids[3][6] = Accid.None;
        sharpKeyAccids[3][7] = Accid.Natural;
        sharpKeyAccids[3][8] = Accid.None;
        sharpKeyAccids[3][9] = Accid.Sharp;
        sharpKeyAccids[3][10] = Accid.None;
        sharpKeyAccids[3][11] = Accid.None;

        // A-flat major
        sharpKeyAccids[4][0] = Accid.Natural;
        sharpKeyAccids[4][1] = Accid.None;
        sharpKeyAccids[4][2] = Accid.Natural;
        sharpKeyAccids[4][3] = Accid.None;
        sharpKeyAccids[4][4] = Accid.None;
        sharpKeyAccids[4][5] = Accid.Natural;
        sharpKeyAccids[4][6] = Accid.None;
        sharpKeyAccids[4][7] = Accid.Natural;
        sharpKeyAccids[4][8] = Accid.None;
        sharpKeyAccids[4][9] = Accid.Sharp;
        sharpKeyAccids[4][10] = Accid.None;
        sharpKeyAccids[4][11] = Accid.None;

        // D-flat major
        sharpKeyAccids[5][0] = Accid.Natural;
        sharpKeyAccids[5][1] = Accid.None;
        sharpKeyAccids[5][2] = Accid.Natural;
        sharpKeyAccids[5][3] = Accid.None;
        sharpKeyAccids[5][4] = Accid.None;
        sharpKeyAccids[5][5] = Accid.Natural;
        sharpKeyAccids[5][6] = Accid.None;
        sharpKeyAccids[5][7] = Accid.Natural;
        sharpKeyAccids[5][8] = Accid.None;
        sharpKeyAccids[5][9] = Accid.None;
        sharpKeyAccids[5][10] = Accid.Natural;
        sharpKeyAccids[5][11] = Accid.None;

        // G-flat major
        sharpKeyAccids[6][0] = Accid.Natural;
        sharpKeyAccids[6][1] = Accid.None;
        sharpKeyAccids[6][2] = Accid.None;
        sharpKeyAccids[6][3] = Accid.Natural;
        sharpKeyAccids[6][4] = Accid.None;
        sharpKeyAccids[6][5] = Accid.Natural;
        sharpKeyAccids[6][6] = Accid.None;
        sharpKeyAccids[6][7] = Accid.Natural;
        sharpKeyAccids[6][8] = Accid.None;
        sharpKeyAccids[6][9] = Accid.None;
        sharpKeyAccids[6][10] = Accid.Natural;
        sharpKeyAccids[6][11] = Accid.None;

    }

    /** Create the accidental symbols of the key signature for the treble and bass staffs,
     *  one per sharp or flat, each at its position in the staff.
     */
    public final void initStaffs() {

        // Zero sharps and flats gives zero-length arrays, and the return skips the staff tables.
        int max = Math.max(flats, sharps);
        trebleLayouts = new AccidSymbol[max];
        bassLayouts = new AccidSymbol[max];
        if (max == 0)
            return;

        WhiteNote[] trebleStaffs = null;
        WhiteNote[] bassStaffs = null;
        if (flats > 0) {
            // Entry i is the staff position of the i-th accidental of the signature, so the order
            // of the entries matters. Each bass entry has the same first argument as its treble
            // entry and a second argument two lower.
            trebleStaffs = new WhiteNote[] {
                new WhiteNote(5, 5),
                new WhiteNote(2, 5),
                new WhiteNote(6, 5),
                new WhiteNote(3, 5),
                new WhiteNote(0, 6),
                new WhiteNote(4, 5)
            };

            bassStaffs = new WhiteNote[] {
                new WhiteNote(5, 3),
                new WhiteNote(2, 3),
                new WhiteNote(6, 3),
                new WhiteNote(3, 3),
                new WhiteNote(0, 4),
                new WhiteNote(4, 3)
            };
        }
        else if (sharps > 0) {
            trebleStaffs = new WhiteNote[] {
                new WhiteNote(1, 5),
                new WhiteNote(4, 5),
                new WhiteNote(0, 5),
                new WhiteNote(3, 5),
                new WhiteNote(6, 4),
                new WhiteNote(2, 5)
            };

            bassStaffs = new WhiteNote[] {
                new WhiteNote(1, 3),
                new WhiteNote(4, 3),
                new WhiteNote(0, 3),
                new WhiteNote(3, 3),
                new WhiteNote(6, 2),
                new WhiteNote(2, 3)
            };
        }

        Accid acc = flats > 0 ? Accid.Sharp : Accid.Flat;
        Clef treble = Clef.Treble;
        Clef bass = Clef.Bass;

        // Each staff table lists six positions, so at most six symbols can be laid out here.
        for (int i = 0; i < max; i++) {
            trebleLayouts[i] = new AccidSymbol(acc, trebleStaffs[i], treble);
            bassLayouts[i] = new AccidSymbol(acc, bassStaffs[i], bass);
        }
    }

    /**
     * Create a new KeySignature, with the given number of sharps
     * or flats. It is illegal for both to be nonzero.
     */
    public KeySignature(int flats, int sharps) {
        // Only one of the two counts may be set. Both zero is C major.
        if ((flats != 0 ) &&  (sharps != 0  )) {
            throw new IllegalArgumentException();
        }

        this.flats = flats;
        this.sharps = sharps;
        // initTables must run before fillAccidentals, which reads the static rows.
        // pitchAccidentals must be allocated before it is filled, and initStaffs needs flats and
        // sharps already set.
        initTables();
        pitchAccidentals = new Accid[160];
        fillAccidentals();
        initStaffs();
    }

    /**
     * Return the number of the major key, from 0 (A major) to 11 (A-flat major),
     * as used by toString().
     */
    public final int keyIndex() {
        // Indexed by the count of sharps or flats. It gives the key numbering shared by toString()
        // and KeySignature(int). Example: sharps = 2 gives sharpTable[2] = 1.
        final int sharpTable[] =
            { 3, 8, 1, 6, 11, 4, 9, 2
            // Major keys: C F B-flat E-flat A-flat D-flat G-flat B
        };

        final int flatTable[] =
            { 3, 10, 5, 0, 7, 2, 9, 4, 11, 6
            // Major keys: C G D A E B G-flat D-flat A-flat E-flat
        };

        // With no sharps the flat table is read, so zero of both gives flatTable[0] = 3, which is
        // C major.
        return  (sharps > 0) ? sharpTable[sharps] : flatTable[flats];
    }

    /**
     * Fill the pitchAccidentals array with the
     * accidentals to apply for the current key signature.
     */
    public final void fillAccidentals() {
        // Find the row of sharpKeyAccids or flatKeyAccids
        Accid[] keyArray;
        // sharps > 0 selects a sharpKeyAccids row. Otherwise flats selects the row, including row
        // 0 when both counts are zero.
        if (sharps > 0) {
            keyArray = sharpKeyAccids[ sharps ];
        }
        else {
            keyArray = flatKeyAccids[ flats ];
        }

        for (int i = 0; i < pitchAccidentals.length; i++) {
            // Columns start at A, while note number 0 is C, so the +3 shifts by three columns.
            // Example: note 60 reads (60 + 3) % 12 = 3, which is C, and note 69 reads 72 % 12 = 0,
            // which is A. The pattern repeats every 12 notes up to index 159.
            pitchAccidentals[i] = keyArray[(i + 3) % 12];
        }
    }

    @Override
    public final String toString() {
        // An index outside 0 to 11 gives an empty string.
        switch (keyIndex()) {
            // Major keys
            case 3 : return "C major";
            case 10: return "G major";
            case 5:  return "D major";
            case 0:  return "A major";
            case 7:  return "E major";
            case 2:  return "B major";
            case 9:  return "G-flat major";
            case 4:  return "D-flat major";
            case 8:  return "F major";
            case 1:  return "B-flat major";
            case 6:  return "E-flat major";
            case 11: return "A-flat major";
            default: return "";
        }
    }

    /**
     * Create the key signature of the given major key,
     * numbered as by keyIndex().
     */
    public KeySignature(int key) {
        // A key outside 0 to 11 throws IllegalArgumentException. Each case is the inverse of
        // keyIndex(). Example: key 0 sets flats = 3, and keyIndex() maps flatTable[3] back to 0.
        sharps = 0;
        flats = 0;
        switch (key) {
            case 0:  flats = 3;  break;
            case 1:  sharps = 2; break;
            case 2:  flats = 5;  break;
            case 3:  break;
            case 4:  sharps = 5; break;
            case 5:  flats = 2;  break;
            case 6:  sharps = 3; break;
            case 7:  flats = 4;  break;
            case 8:  sharps = 1; break;
            case 9:  sharps = 6; break;
            case 10: flats = 1;  break;
            case 11: sharps = 4; break;
            default: throw new IllegalArgumentException();
        }
        // This uses the same order as the other constructor: static tables first, then the
        // per-note accidentals, then the staff symbols.
        initTables();
        pitchAccidentals = new Accid[160];
        fillAccidentals();
        initStaffs();
    }
}
