/*
 * Immutable value describing one detected buffering stall: a numeric stuck type, the time the
 * stall is tied to, and its length in milliseconds. StuckTracker.evaluate builds these through
 * create.
 */
package com.oplus.tbl.exoplayer2;

public final class BufferingStuckResult {
    public final int stuckType;
    public final long stuckTimeMs;
    public final long stuckDurationMs;

    public BufferingStuckResult(int stuckType, long stuckTimeMs, long stuckDurationMs) {
        this.stuckType = stuckType;
        this.stuckTimeMs = stuckTimeMs;
        this.stuckDurationMs = stuckDurationMs;
    }

    /**
     * Static factory that takes the same arguments as the constructor and returns a new instance
     * on every call.
     */
    public static BufferingStuckResult create(int stuckType, long stuckTimeMs, long stuckDurationMs) {
        return new BufferingStuckResult(stuckType, stuckTimeMs, stuckDurationMs);
    }

    @Override
    public String toString() {
        return "BufferingStuckResult{" +
                "stuckType=" + stuckType +
                ", stuckTimeMs=" + stuckTimeMs +
                ", stuckDurationMs=" + stuckDurationMs +
                '}';
    }
}
