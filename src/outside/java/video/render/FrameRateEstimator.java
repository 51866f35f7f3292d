/*
 * Estimates whether frame timing is steady, and recovers when the cadence changes. Each timestamp
 * goes to the primary tracker. While the primary is unstable, a secondary tracker is seeded with
 * the previous and current timestamps and fed from then on. If the secondary becomes stable first,
 * the two trackers swap, so the new cadence takes over. unsyncedCount counts consecutive updates
 * that end with an unstable primary.
 */
package video.render;

public final class FrameRateEstimator
{
    /**
     * Sentinel meaning that no timestamp has been seen yet, so the first update never starts the
     * secondary tracker.
     */
    private static final long UNSET = Long.MIN_VALUE + 1;

    public boolean switchPending;
    public FrameIntervalTracker primaryTracker;
    public FrameIntervalTracker secondaryTracker;
    public long lastTimestamp;
    public int unsyncedCount;

    public FrameRateEstimator()
    {
        this.primaryTracker = new FrameIntervalTracker();
        this.secondaryTracker = new FrameIntervalTracker();
        this.lastTimestamp = UNSET;
    }

    public final void update(final long timestampUs)
    {
        this.primaryTracker.addTimestamp(timestampUs);

        if (this.primaryTracker.isStable())
        {
            this.switchPending = false;
        }
        else if (this.lastTimestamp != UNSET)
        {
            // A pending candidate is kept unless its latest interval was jitter; in that case it
            // is restarted from the last two timestamps instead of waiting 15 frames for the flag
            // to expire.
            if (this.switchPending)
            {
                final FrameIntervalTracker tracker = this.secondaryTracker;
                final long count = tracker.frameCount;
                // Restart the candidate tracker when its most recent interval was flagged as jitter
                final boolean lastJittered;
                if (count == 0L)
                {
                    lastJittered = false;
                }
                else
                {
                    // addTimestamp writes slot frameCount % 15 before incrementing, so (count - 1)
                    // % 15 is the slot written by the latest call.
                    lastJittered = tracker.jitterFlags[(int) ((count - 1L) % 15L)];
                }
                if (lastJittered)
                {
                    this.secondaryTracker.reset();
                    this.secondaryTracker.addTimestamp(this.lastTimestamp);
                }
            }
            else
            {
                // Starting a new candidate: reset clears its old state, which after a swap is the
                // former primary's.
                this.secondaryTracker.reset();
                this.secondaryTracker.addTimestamp(this.lastTimestamp);
            }
            this.switchPending = true;
            this.secondaryTracker.addTimestamp(timestampUs);
        }
        // Swapping makes the steadier cadence primary; the old primary becomes the secondary and
        // is reset before its next use.
        if (this.switchPending && this.secondaryTracker.isStable())
        {
            FrameIntervalTracker tempTracker = this.primaryTracker;
            this.primaryTracker = this.secondaryTracker;
            this.secondaryTracker = tempTracker;
            this.switchPending = false;
        }
        this.lastTimestamp = timestampUs;
        // Reset to 0 on any stable update; it grows only over an unbroken run of unstable ones.
        if (!this.primaryTracker.isStable())
        {
            this.unsyncedCount++;
        }
        else
        {
            this.unsyncedCount = 0;
        }
    }

    public final boolean isStable()
    {
        return this.primaryTracker.isStable();
    }
}
