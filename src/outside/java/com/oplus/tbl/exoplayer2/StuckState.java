/*
 * Mutable buffering-stall state: flags and counters paired with its own StuckTracker.
 */
package com.oplus.tbl.exoplayer2;

public final class StuckState {
    public final StuckTracker tracker = new StuckTracker();
    public boolean isBuffering = false;
    public long timeMs;
    public boolean isStuck = false;
    public int stuckCount;
}
