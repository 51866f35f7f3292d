/*
 * Keeps the stall in progress in current, finished stalls in history, and running counts, and
 * turns them into a BufferingStuckResult or null on each evaluate call. reset restores the start
 * state, and evaluate also writes the end and duration of current while a stall is active.
 */
package com.oplus.tbl.exoplayer2;

import java.util.ArrayDeque;

public final class StuckTracker {
    public final ArrayDeque<StuckRecord> history = new ArrayDeque<>();
    /**
     * Long.MAX_VALUE in every field marks that no stall is recorded.
     */
    public final StuckRecord current = new StuckRecord(Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE);

    public boolean stuckActive;
    public long lastCheckTime;
    public int stuckCount;
    public int accumulatedStuckMs;

    public StuckTracker() {
        reset(true);
    }

    public final void reset(boolean clearCurrent) {
        if (clearCurrent) {
            stuckActive = false;
            current.startMs = Long.MAX_VALUE;
            current.endMs = Long.MAX_VALUE;
            current.durationMs = Long.MAX_VALUE;
            current.stuckTimeMs = Long.MAX_VALUE;
        }
        // lastCheckTime returns to Long.MAX_VALUE, and while it stays there evaluate returns null
        // for every curTime.
        lastCheckTime = Long.MAX_VALUE;
        stuckCount = 0;
        accumulatedStuckMs = 0;
        history.clear();
    }

    public final BufferingStuckResult evaluate(long curTime) {
        if (curTime <= lastCheckTime) {
            return null;
        }

        // Picks the history entry with the longest duration; on ties the first one met wins, and
        // null items are skipped.
        StuckRecord findHistory = null;
        if (!history.isEmpty()) {
            for (StuckRecord item : history) {
                if (item != null && (findHistory == null || findHistory.durationMs < item.durationMs)) {
                    findHistory = item;
                }
            }
        }

        if (stuckActive) {
            current.endMs = curTime;
            current.durationMs = current.endMs - current.startMs;
            // The running stall counts together with earlier ones: 8000 ms accumulated plus a
            // stall from 5000 to 8500 gives 11500, over 10000, so type 2. Otherwise more than ten
            // stalls including this one gives type 1. Both take the head of history's time, or
            // current's if history is empty.
            if ((accumulatedStuckMs + current.durationMs) > 10000L) {
                long curStuckTime = history.isEmpty() ? current.stuckTimeMs : history.getFirst().stuckTimeMs;
                return BufferingStuckResult.create(2, curStuckTime, accumulatedStuckMs + current.durationMs);
            }
            if (stuckCount + 1 > 10L) {
                long curStuckTime = history.isEmpty() ? current.stuckTimeMs : history.getFirst().stuckTimeMs;
                return BufferingStuckResult.create(1, curStuckTime, accumulatedStuckMs + current.durationMs);
            }
        } else if (!history.isEmpty() && findHistory != null) {
            // With no active stall, the longest past stall decides first: over 10000 ms gives type
            // 4, over 1000 ms type 3. Only then do accumulated time and count give types 2 and 1.
            if (findHistory.durationMs > 10000L) {
                return BufferingStuckResult.create(4, findHistory.stuckTimeMs, findHistory.durationMs);
            } else if (findHistory.durationMs > 1000L) {
                return BufferingStuckResult.create(3, findHistory.stuckTimeMs, findHistory.durationMs);
            } else if ((accumulatedStuckMs) > 10000L) {
                return BufferingStuckResult.create(2, history.getFirst().stuckTimeMs, accumulatedStuckMs);
            } else if (stuckCount > 10L) {
                return BufferingStuckResult.create(1, history.getFirst().stuckTimeMs, accumulatedStuckMs);
            }
        }
        return null;
    }
}
