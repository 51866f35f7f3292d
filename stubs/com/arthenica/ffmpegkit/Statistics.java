/*
 * Stand-in for FFmpegKit's Statistics (see FFmpegKit.java): how far ffmpeg has got.
 */
package com.arthenica.ffmpegkit;

public final class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Position reached in the output, in milliseconds. */
    public double getTime() {
        return time;
    }
}
