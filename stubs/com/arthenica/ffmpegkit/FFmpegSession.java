/*
 * Stand-in for FFmpegKit's FFmpegSession (see FFmpegKit.java): one run of ffmpeg, its arguments,
 * return code and log output.
 */
package com.arthenica.ffmpegkit;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one ffmpeg run's arguments, return code and output, set once the run ends; unlike
 * FFmpegKit's session it keeps no log list, state or timing, and cannot cancel.
 */
public final class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private volatile ReturnCode returnCode;
    private volatile String output = "";
    private volatile String failStackTrace;
    private volatile Future<?> future;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    /** Null while ffmpeg is still running. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public Future<?> getFuture() {
        return future;
    }

    void setFuture(Future<?> future) {
        this.future = future;
    }

    void setFailStackTrace(String failStackTrace) {
        this.failStackTrace = failStackTrace;
    }

    void complete(ReturnCode returnCode, String output) {
        this.output = output;
        this.returnCode = returnCode;
    }
}
