/*
 * Builds SearchSeeker instances either from stream metadata or from a time mapper, and reads
 * four-byte big-endian integers.
 */
package app.parser;

import app.widget.RecordManager;

import app.kotlin.DefaultTimestampConverter;

import com.blankj.utilcode.util.d0_2;

import java.util.Objects;

import seeker.SearchSeeker;
import seeker.StreamMetadata;

import timing.TimeMapper;

public final class MediaIndexReader extends SearchSeeker {
    public MediaIndexReader(StreamMetadata metadata, int frameMarker, long startPosition, long endPosition) {
        // requireNonNull runs inside the first argument, so null metadata fails before any field
        // is read; the last argument is at least 6 even when minFrameSize is smaller.
        super(new androidx.constraintlayout.core.state.a_2(Objects.requireNonNull(metadata), 27), new d0_2(metadata, frameMarker), metadata.getDurationUs(), metadata.totalSamples, startPosition, endPosition, estimateSize(metadata), Math.max(6, metadata.minFrameSize));
    }

    // Average frame size when the frame sizes are known, else one derived from the block size.
    private static long estimateSize(StreamMetadata metadata) {
        long frameSize;
        long margin;
        int maxFrameSize = metadata.maxFrameSize;
        if (maxFrameSize > 0) {
            // Casting to long first keeps the sum from overflowing int; for example, sizes 1000
            // and 500 give 750 + 1 = 751.
            frameSize = ((long) maxFrameSize + metadata.minFrameSize) / 2L;
            margin = 1L;
        } else {
            int maxBlockSize = metadata.maxBlockSize;
            int minBlockSize = metadata.minBlockSize;
            // Unequal or zero block sizes fall back to 4096; with 2 channels of 16 bits that is
            // 16384, plus 64 gives 16448.
            frameSize = (minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L) * metadata.channels * metadata.bitsPerSample / 8L;
            margin = 64L;
        }
        return frameSize + margin;
    }

    public static int readBigEndianInt(byte[] bytes, int offset) {
        // Masking with 255 stops sign extension; bytes 00 00 01 02 give 258, and offset + 3 must
        // lie inside the array.
        return ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    public MediaIndexReader(TimeMapper timeMapper, long duration, long inputLength) {
        // Passes 0 and inputLength where the first constructor passes the start and end positions.
        super(new DefaultTimestampConverter(), new com.airbnb.lottie.parser.moshi.a_2(timeMapper, 0), duration, duration + 1, 0L, inputLength, 188L, 1000);
    }

    public MediaIndexReader(TimeMapper timeMapper, long duration, long inputLength, int streamId, int byteCount) {
        super(new DefaultTimestampConverter(), new RecordManager(streamId, timeMapper, byteCount), duration, duration + 1, 0L, inputLength, 188L, 940);
    }
}
