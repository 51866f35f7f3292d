package notation;

/**
 * A white key by letter (A = 0 ... G = 6) and octave. An octave runs from A up to G, and C of
 * octave 4 is middle C, so WhiteNote(2, 4) is MIDI note 60.
 */
public final class WhiteNote {
    public static final int A = 0;
    public static final int B = 1;
    public static final int C = 2;
    public static final int D = 3;
    public static final int E = 4;
    public static final int F = 5;
    public static final int G = 6;

    /** semitones of each letter above A */
    private static final int[] OFFSETS = {0, 2, 3, 5, 7, 8, 10};

    public static final WhiteNote MIDDLE_C = new WhiteNote(C, 4);
    /** a measure averaging at or above G4 goes on the treble staff */
    public static final WhiteNote TREBLE_LIMIT = new WhiteNote(G, 4);
    /** a measure averaging at or below F3 goes on the bass staff */
    public static final WhiteNote BASS_LIMIT = new WhiteNote(F, 3);

    public final int letter;
    public final int octave;

    public WhiteNote(int letter, int octave) {
        if (letter < A || letter > G) {
            throw new IllegalArgumentException("letter " + letter);
        }
        this.letter = letter;
        this.octave = octave;
    }

    /** The MIDI note number: A0 (0, 0) is 9 below A of octave 1, so A4 (0, 5) is 69. */
    public int getNumber() {
        return 9 + octave * 12 + OFFSETS[letter];
    }

    /** Steps from A0 along the white keys: A0 is 7 (octave 1), C4 is 30; one step is one line or space of a staff. */
    public int getDist() {
        return octave * 7 + letter;
    }

    /** The white note of a MIDI number, or null for a black key. */
    public static WhiteNote fromNumber(int number) {
        int octave = Math.floorDiv(number - 9, 12);
        int offset = Math.floorMod(number - 9, 12);
        for (int letter = A; letter <= G; letter++) {
            if (OFFSETS[letter] == offset) {
                return new WhiteNote(letter, octave);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf("ABCDEFG".charAt(letter));
    }
}
