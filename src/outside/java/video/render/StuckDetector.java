/*
 * Callbacks for detecting a stalled decoder or renderer. reset starts a measuring window, and the
 * event hooks do nothing unless overridden. Callers poll detectStuck for a RendererEvent; the
 * implementations shown return null when no stall is found.
 */
package video.render;

public interface StuckDetector
{
    default void setFrameRate(final float frameRate)
    {
    }

    RendererEvent detectStuck(final long currentTimeUs);

    void reset(final long timeUs);

    default void onOutputSize(final long timeUs, final int outputSize, final boolean updateFrameRate)
    {
    }

    default void onInputBuffer(final long timeUs)
    {
    }

    default void onOutputBuffers(final long timeUs, final int outputCount, final boolean primaryDisplay)
    {
    }

    default void onFrameRendered(final long timeUs, final long presentationTimeUs)
    {
    }
}
