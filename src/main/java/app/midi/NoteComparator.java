package app.midi;

import java.util.Comparator;

/** 
 * A MIDI event, and the comparator that sorts events by {tick, pitch, order}.
 */
public final class NoteComparator implements Comparator {
    /** The status kind: 0x80 note off, 0x90 note on ... 0xE0 for channel events, else 0xF0, 0xF7 or 0xFF. */
    public int eventFlag;
    public int deltaTime;
    public int tick;
    public byte pitch;
    public byte channel;
    public byte order;
    public byte velocity;
    public byte instrument;
    public byte keyPressure;
    public byte channelPressure;
    public byte controlNumber;
    public byte controlValue;
    public short pitchBend;
    public byte numerator;
    public byte denominator;
    public int tempo;
    public byte metaEvent;
    public int metaLength;
    public byte[] value;

    @Override
    public final int compare(Object o1, Object o2) {
        // Returns: negative integer, zero, or a positive integer as the first
        // argument is less than, equal to, or greater than the second. 

        NoteComparator p1 = (NoteComparator) o1;
        NoteComparator p2 = (NoteComparator) o2;

            // Events are ordered by tick, then pitch, then order. pitch and order are bytes
            // widened to int, so their differences stay within -255 to 255. Both arguments must be
            // NoteComparator instances, or the casts throw ClassCastException.
            if (p1.tick != p2.tick)
                return p1.tick - p2.tick;
            else if (p1.pitch != p2.pitch)
                return p1.pitch - p2.pitch;
            else
                return p1.order - p2.order;
    }
}
