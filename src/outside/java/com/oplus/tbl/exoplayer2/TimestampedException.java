/*
 * Checked exception carrying a timestamp in microseconds, with Long.MIN_VALUE + 1 used when none
 * is given; wrap turns any Exception into one.
 */
package com.oplus.tbl.exoplayer2;

import com.oplus.tbl.exoplayer2.util.UnstableApi;

@UnstableApi
public final class TimestampedException extends Exception {
    public final long timestampUs;

    public TimestampedException(Throwable cause) {
        this(cause, -9223372036854775807L);
    }

    public TimestampedException(Throwable cause, long timestampUs) {
        super(cause);
        this.timestampUs = timestampUs;
    }

    public TimestampedException(String message) {
        this(message, -9223372036854775807L);
    }

    public TimestampedException(String message, long timestampUs) {
        super(message);
        this.timestampUs = timestampUs;
    }

    public static TimestampedException wrap(Exception exception) {
        return wrap(exception, -9223372036854775807L);
    }

    /**
     * An exception already of this type comes back as the same instance and keeps its own
     * timestamp, ignoring timestampUs; anything else becomes the cause of a new one.
     */
    public static TimestampedException wrap(Exception exception, long timestampUs) {
        return exception instanceof TimestampedException
                ? (TimestampedException) exception
                : new TimestampedException(exception, timestampUs);
    }
}
