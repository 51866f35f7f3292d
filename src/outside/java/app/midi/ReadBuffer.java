/*
 * Multiplexes several unrelated roles behind one class: each constructor sets kind and puts the
 * matching container in data, and every method casts data without checking, so callers must only
 * use the methods that fit the kind they built. As a MIDI byte reader, position is a read cursor
 * into a byte array; as a growable int or long array, it counts stored elements. As a codec list,
 * position selects the MediaCodecList kind and the codec infos are fetched on first use. Other
 * kinds map ticks to per-measure clefs, flush a map of event counts as upload requests, or peek
 * variable-length longs through a scratch buffer.
 */
package app.midi;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.util.ArrayMap;

import com.garvovex.edit.music.musicbook.MidiFileException;
import com.garvovex.edit.music.musicbook.sheets.Clef;
import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import buffer.ScratchBuffer;
import music.midi.MidiNote;

/**
 * Holder whose role depends on kind: a reader of MIDI file bytes, a growable
 * int or long array, the clef of each measure, a codec list, a reader of
 * variable-length integers, or a map of event counts.
 */
public final class ReadBuffer implements codec.CodecListSource {

    /**
     * Set by the constructors: 0 byte reader, 2 clef list, 3 event map, 4 codec list, 5 scratch
     * reader, 6 string, 7 long array; other values passed to the two-int constructor give an int
     * array.
     */
    public int kind;

    public Object data;
    /**
     * Meaning depends on kind: read cursor, element count, codec list kind, measure length, or
     * accumulated varint length.
     */
    public int position;


    // Codec list; position holds the MediaCodecList kind (0 or 1)
    public ReadBuffer(boolean a, boolean b) {
        kind=4;
        // MediaCodecList.REGULAR_CODECS is 0 and ALL_CODECS is 1, so either flag being true
        // selects all codecs.
        position=( !  a  && !  b )?0:1;
    }

    @Override
    public final boolean isFeatureSupported(String str, String mimeType, MediaCodecInfo.CodecCapabilities cap) {
        return cap.isFeatureSupported(str);
    }

    @Override
    public final boolean secureDecodersExplicit() {
        return true;
    }
    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        // Loads the codec infos once and caches them in data; an index past their count throws
        // ArrayIndexOutOfBoundsException.
        if( (MediaCodecInfo[]) data==null){data=new MediaCodecList((int) position).getCodecInfos();}
        return ((MediaCodecInfo[]) data)[index];
    }
    @Override
    public final int getCodecCount() {
        // For kinds other than 4, the element count in position is returned instead of a codec
        // count.
        return (kind!=4)?position:
                ((MediaCodecInfo[]) data==null)?
                        ((MediaCodecInfo[]) (data = new MediaCodecList((int) position).getCodecInfos())).length:((MediaCodecInfo[]) data).length;

    }

    @Override
    public final boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities cap) {
        return cap.isFeatureRequired(str);
    }

    public final long getLong(int index){
        // Checked against position rather than the array length, so unused capacity slots cannot
        // be read.
        if (index < 0 || index >= position) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + position);
        }
        return ((long[]) data)[index];
    }

    public final void addLong(long result) {
        if (position == ((long[]) data).length) {
            // Capacity doubles when full, e.g. 32 slots grow to 64 on the 33rd add.
            data = Arrays.copyOf((long[]) data, position * 2);
        }
        ((long[]) data)[position++] = result;
    }

    public ReadBuffer(int value) {

            kind=7;
            data = new long[32];
        }

    public ReadBuffer(){ kind= 3; data = new ArrayMap<>(); }

    // Reports every counted event, then clears the counts and the pending report message
    public final void flushAndClear(Context context) {
        // Each counted event becomes its own request carrying app id, log tag, event id and count
        // as strings, uploaded one by one.
        for (adlog.EventCount event : (Collection<adlog.EventCount>) ((Map) data).values()) {report.ReportRequest builder=new report.ReportRequest(context,0);
            ArrayMap map = new ArrayMap<>();
            map.put("app_id", String.valueOf(event.appId));
            map.put("log_tag", event.logTag);
            map.put("event_id", event.eventId);
            map.put("times", String.valueOf(event.times));
            builder.putParams(map);
            upload.Uploader.instance.upload(context,builder);
        }
        // The counts are cleared only after every event has been handed to the uploader.
        position = 0;((Map) data).clear();int mode = adlog.LogScheduler.mode;
        adlog.LogScheduler lock = adlog.AdLogger.scheduler;

            // Under the scheduler lock, message 1 is removed from the live handler, or from the
            // pending messages while no handler exists.
            synchronized (lock)
            {
                Handler handler = lock.handler;
                if (handler != null)
                {
                    handler.removeMessages(1);
                }
                else
                {
                    lock.pendingMessages.remove(1);
                }
            }

    }

    public ReadBuffer(int kind, int i) {
        this.kind = kind;
        switch (kind) {

            case 3:
                data = new ArrayMap<>();
                break;
            case 5:
                data = new ScratchBuffer(8);
                break;
            case 7:
                data = new long[32];
                break;
            default:
                // Default kind is an int array starting at 11 slots with no elements stored.
                data = new int[11];
                position = (int) 0;
                break;
        }

    }

    public final void ensureAvailable(int i) {
        if (position + i > ((byte[]) data).length) {
            // Thrown when fewer than i bytes remain; the exception carries the offset where the
            // read would start.
            throw new MidiFileException("File is truncated", (int) position);
        }
    }

    public final byte readByte() {
        ensureAvailable(1);
        byte value = ((byte[]) data)[(int) position];
        position++;
        return value;
    }

    public final byte[] readBytes(int count) {
        ensureAvailable(count);
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = ((byte[]) data)[position + i];
        }
        position += count;
        return (byte[]) bytes;
    }

    public final int readUnsignedShort() {
        ensureAvailable(2);
        // Big-endian: bytes 0x01 0x02 give 258.
        int value = ((((byte[]) data)[position] & 0xFF) << 8) | (((byte[]) data)[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    public final int readInt() {
        ensureAvailable(4);
        // Big-endian and signed, so a first byte of 0x80 or above gives a negative result.
        int value = ((((byte[]) data)[position] & 0xFF) << 24) |
                ((((byte[]) data)[position + 1] & 0xFF) << 16) |
                ((((byte[]) data)[position + 2] & 0xFF) << 8) |
                (((byte[]) data)[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public final int readVarInt() {
        byte first = readByte();
        int result = first & 0x7F;
        // Reads at most four bytes, 28 bits of value; bytes 0x81 0x00 give 128.
        for (int i = 0; i < 3; i++) {
            if ((first & 0x80) == 0) break;
            first = readByte();
            result = (result << 7) + (first & 0x7F);
        }
        return result;
    }

    // Peeks a variable-length integer whose length is given by the leading zero bits of its first byte
    public final long readVarLong(DefaultExtractorInput input) throws IOException {

        input.peekFully((((ScratchBuffer) data).bytes), 0, 1);

        long firstByte = ((ScratchBuffer) data).bytes[0] & 0xFF;

        // A zero first byte has no marker bit to give a length, so Long.MIN_VALUE is returned as a
        // sentinel.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        int additionalBytes = 0;
        // Each leading zero bit adds one byte; a first byte of 0x40 stops with mask 0x40 and one
        // extra byte.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            additionalBytes++;
        }

        // Strips the marker bit; bytes 0x41 0x23 give 0x01, then 0x0123, which is 291.
        firstByte &= ~mask;
        input.peekFully(((ScratchBuffer) data).bytes, 1, additionalBytes);
        for (int i = 0; i < additionalBytes; i++) {
            firstByte = (firstByte << 8) + (((ScratchBuffer) data).bytes[1 + i] & 0xFF);
        }

        // Only peeks are made, so the input does not advance; position just accumulates the
        // encoded length.
        position += 1 + additionalBytes;
        return firstByte;
    }
    public ReadBuffer(String value, int position) { kind= 6;data = value;this.position = (int)position; }

    public ReadBuffer(byte[] value) { kind=0;data = value;this.position = 0; }

    // Chooses the clef of each measure from the average note number of its notes
    public ReadBuffer(ArrayList<MidiNote> notes,  int measureLength){kind=2;position = measureLength;

    Clef prevClef;
    int middleC = notation.WhiteNote.MIDDLE_C.getNumber();

    int notenum = 0;
    for (MidiNote note : notes) {
        notenum += note.getNumber();
    }

    /* If the average notenumber is below middle C,
     * use a bass clef.
     */

    if (notes.size() == 0) {
        /* This is a rest, so it doesn't matter */
        prevClef = Clef.Treble;
    } else if (notenum / notes.size() >= middleC) {
        // Integer average against middle C; notes 60 and 64 average 62.
        prevClef = Clef.Treble;
    } else {
        prevClef = Clef.Bass;
    }

    /* Get the average note number of each measure,
     * depending on the note start times.
     */
    data=new ArrayList<>();

    // Measure k covers ticks from k times measureLength up to the next; a note starting past
    // measureEnd closes the measure, so notes are expected in start-time order.
    int measureEnd = measureLength;
    int start = 0;
    Clef clef = prevClef;

    while (start < notes.size()) {
        notenum = 0;
        int notecount = 0;
        while ( (start < notes.size()) &&
                ((notes.get(start)).getStartTime() < measureEnd)) {

            notenum += (notes.get(start)).getNumber();
            notecount++;
            start++;
        }
        // An empty measure averages 0, which keeps the current clef.
        if (notecount == 0) {
            notecount = 1;
        }
        notenum = notenum / notecount;

        /* A rest keeps the current clef. */
        if (notenum != 0) {
            if (notenum >= notation.WhiteNote.TREBLE_LIMIT.getNumber()) {
                clef = Clef.Treble;
            } else if (notenum <= notation.WhiteNote.BASS_LIMIT.getNumber()) {
                clef = Clef.Bass;
            } else {
                /* Between the two limits.  Use the clef of the whole track */
                clef = prevClef;
            }
        }

        ((ArrayList) data).add(clef);

        // After the loop, one more copy of the last clef is appended beyond the measures read.
        measureEnd += measureLength;
    }
    ((ArrayList) data).add(clef);
}
    public final int getInt(int index) {
        return ((int[]) data)[index];
    }

    public final void addInt(int add) {int ind = 0;
        if (((int[]) data).length == position) {
            // Doubles the capacity and copies the stored elements, e.g. 11 slots grow to 22.
            int[] dst = new int[ position*2];for (ind = 0;ind < position;ind++) {
                dst[ind] = ((int[]) data)[ind];
            }
            data = dst;
        }
        ((int[]) data)[(int) position] = add; position++;
    }

    public final Clef clefAt(int ticks) {
        // Integer division picks the measure, e.g. tick 1000 with measure length 480 gives index
        // 2; a zero measure length throws ArithmeticException.
        int index = ticks / position;
        // Ticks past the last stored measure reuse the final clef.
        if (index >= ((ArrayList) data).size()) {
            ArrayList list = ((ArrayList) data);
            return (Clef) list.get(list.size() - 1);
        }
        else {
            return (Clef) ((ArrayList) data).get(index);
        }
    }


}
