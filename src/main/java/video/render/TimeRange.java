/*
 * Immutable pair of start and end times, with no ordering enforced.
 */
package video.render;

public final class TimeRange
{
    public final long start;
    public final long end;

    public TimeRange(final long start, final long end)
    {
        this.start = start;
        this.end = end;
    }
}
