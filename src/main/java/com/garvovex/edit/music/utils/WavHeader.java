package com.garvovex.edit.music.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Fields are written in declaration order as the 44-byte RIFF/WAVE header: 12 bytes of RIFF
 * descriptor, 24 of fmt chunk, 8 of data chunk header.
 */
public final class WavHeader {

    // Chunk id value
    public final char[] riffId = {'R', 'I', 'F', 'F'};

    // Chunk size value
    public int chunkSize;

    // Format value
    public final char[] waveId = {'W', 'A', 'V', 'E'};

    // Chunk id value
    public final char[] fmtId = {'f', 'm', 't', ' '};

    // Subchunk size value
    public int fmtChunkSize;

    // Audio format value
    public short audioFormat;

    // Number of channels value
    public short numChannels;

    // Sample rate value
    public int sampleRate;

    // Byte rate value
    public int byteRate;

    // Block align value
    public short blockAlign;

    // Bits per sample value
    public short bitsPerSample;

    // Chunk id value
    public final char[] dataId = {'d', 'a', 't', 'a'};

    // Subchunk size value
    public int dataSize;

    public static void writeChars(ByteArrayOutputStream out, char[] value) {
        for (char c : value) {
            // Only the low 8 bits of each char are written, so ids must stay ASCII.
            out.write(c);
        }
    }

    // Little-endian 32-bit value
    public static void writeInt32(ByteArrayOutputStream out, int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >> 24);
        // The byte cast keeps the low 8 bits, so sign extension from the shift is harmless;
        // 0x12345678 is written 78 56 34 12.
        bytes[2] = (byte) ((value << 8) >> 24);
        bytes[1] = (byte) ((value << 16) >> 24);
        bytes[0] = (byte) ((value << 24) >> 24);
        out.write(bytes, 0, bytes.length);
    }

    // Little-endian 16-bit value
    public static void writeInt16(ByteArrayOutputStream out, int value) {
        byte[] bytes = new byte[2];
        // Only the low 16 bits are written; 0x1234 becomes 34 12.
        bytes[1] = (byte) ((value << 16) >> 24);
        bytes[0] = (byte) ((value << 24) >> 24);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Reordering these writes yields a file players cannot parse.
        writeChars(out, riffId);
        writeInt32(out, chunkSize);
        writeChars(out, waveId);
        writeChars(out, fmtId);
        writeInt32(out, fmtChunkSize);
        writeInt16(out, audioFormat);
        writeInt16(out, numChannels);
        writeInt32(out, sampleRate);
        writeInt32(out, byteRate);
        writeInt16(out, blockAlign);
        writeInt16(out, bitsPerSample);
        writeChars(out, dataId);
        writeInt32(out, dataSize);

        out.flush();
        byte[] header = out.toByteArray();
        out.close();

        return header;
    }
}
