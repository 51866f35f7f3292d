package app.midi;

import com.garvovex.edit.music.musicbook.MidiFileException;

/**
 * Reads the bytes of a MIDI file in order: big-endian numbers and variable-length quantities.
 * Every read checks the remaining length first and throws MidiFileException at the current offset.
 */
public final class MidiReader {
    private final byte[] data;
    private int position;

    public MidiReader(byte[] data) {
        this.data = data;
        this.position = 0;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasMore() {
        return position < data.length;
    }

    public void ensureAvailable(int count) {
        // position is left unchanged on failure
        if (position + count > data.length) {
            throw new MidiFileException("File is truncated", position);
        }
    }

    public byte peekByte() {
        ensureAvailable(1);
        return data[position];
    }

    public byte readByte() {
        ensureAvailable(1);
        return data[position++];
    }

    public byte[] readBytes(int count) {
        ensureAvailable(count);
        byte[] bytes = new byte[count];
        System.arraycopy(data, position, bytes, 0, count);
        position += count;
        return bytes;
    }

    public void skip(int count) {
        ensureAvailable(count);
        position += count;
    }

    /** Big-endian: bytes 0x01 0x02 give 258. */
    public int readUnsignedShort() {
        ensureAvailable(2);
        int value = ((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    /** Big-endian: a set top bit gives a negative int. */
    public int readInt() {
        ensureAvailable(4);
        int value = ((data[position] & 0xFF) << 24) | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8) | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    /** Big-endian number of three bytes, as a tempo event holds. */
    public int readInt24() {
        ensureAvailable(3);
        int value = ((data[position] & 0xFF) << 16) | ((data[position + 1] & 0xFF) << 8) | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    /**
     * A variable-length quantity: seven bits per byte while the high bit is set, at most four
     * bytes, so the result has at most 28 bits. Example: 0x81 0x00 gives 128.
     */
    public int readVarInt() {
        byte b = readByte();
        int result = b & 0x7F;
        for (int i = 0; i < 3; i++) {
            if ((b & 0x80) == 0) break;
            b = readByte();
            result = (result << 7) + (b & 0x7F);
        }
        return result;
    }

    /** The ASCII text of the next count bytes, such as a chunk id. */
    public String readAscii(int count) {
        byte[] bytes = readBytes(count);
        return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII);
    }
}
