/*
 * Decides whether a stream of frame timestamps has a steady cadence. The interval between the
 * first two timestamps becomes the reference, and every later interval is compared against it.
 * Each comparison sets or clears a flag in a 15-slot ring, with jitterCount holding how many flags
 * are set. The tracker counts as stable once more than 15 timestamps are in and no slot is
 * flagged. reset() must be called before the tracker is reused.
 */
package video.render;

import java.util.Arrays;

public final class FrameIntervalTracker
{
    private static final int WINDOW_SIZE = 15;
    /**
     * A later interval may differ from the reference by up to this amount, in timestamp units, and
     * still count as steady.
     */
    private static final long MAX_INTERVAL_DIFF = 1000000L;

    public long frameCount;
    public long smallIntervalCount;
    public long intervalSum;
    public long firstTimestamp;
    public long previousTimestamp;
    /**
     * Set only on the second timestamp and never updated afterwards, so every comparison uses that
     * first interval.
     */
    public long previousInterval;
    public int jitterCount;
    // Per slot of the last 15 frames: whether its interval deviated from the reference interval
    public final boolean[] jitterFlags = new boolean[15];

    public final void reset()
    {
        this.frameCount = 0L;
        this.smallIntervalCount = 0L;
        this.intervalSum = 0L;
        this.jitterCount = 0;
        Arrays.fill(this.jitterFlags, false);
    }

    public final void addTimestamp(final long timestampUs)
    {
        if (this.frameCount == 0L)
        {
            this.firstTimestamp = timestampUs;
        }
        else if (this.frameCount == 1L)
        {
            // Example: timestamps 0 then 33333 give a reference of 33333; if the next interval is
            // 1040000, the diff is 1006667, which exceeds the limit and flags a slot.
            this.previousInterval = timestampUs - this.firstTimestamp;
            this.intervalSum = this.previousInterval;
            this.smallIntervalCount = 1L;
        }
        else
        {
            final long interval = timestampUs - this.previousTimestamp;
            // Uses the count before it is incremented, so comparisons start at slot 2. Slots 0 and
            // 1 are first written at counts 15 and 16.
            final int index = (int) (this.frameCount % 15L);
            final long diff = Math.abs(interval - this.previousInterval);

            if (diff <= MAX_INTERVAL_DIFF)
            {
                this.smallIntervalCount++;
                this.intervalSum += interval;
                // A flag is cleared only when this slot's newer interval is steady, so old jitter
                // drops out after 15 further frames.
                if (this.jitterFlags[index])
                {
                    this.jitterFlags[index] = false;
                    this.jitterCount--;
                }
            }
            else
            {
                if (!this.jitterFlags[index])
                {
                    this.jitterFlags[index] = true;
                    this.jitterCount++;
                }
            }
        }
        this.frameCount++;
        this.previousTimestamp = timestampUs;
    }

    public final boolean isStable()
    {
        // Needs at least 16 timestamps, which means at least one full pass over all 15 slots.
        return this.frameCount > WINDOW_SIZE && this.jitterCount == 0;
    }
}
