/*
 * Immutable pair of a frame rate value and an associated time.
 */
package video.render;

public final class FrameRateSample
{
    public final float rate;
    public final long time;

    public FrameRateSample(final float rate, final long time)
    {
        this.rate = rate;
        this.time = time;
    }
}
