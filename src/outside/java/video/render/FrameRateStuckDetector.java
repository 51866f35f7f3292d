/*
 * Reports a stall when the declared frame rate is too low. setFrameRate keeps only positive
 * values. After reset(timeUs) has been called, detectStuck at a later time returns event code 1 if
 * a rate below 10 has been set, and null otherwise. Before any reset the start time is
 * Long.MAX_VALUE, so no event can fire.
 */
package video.render;

import android.util.Log;

public final class FrameRateStuckDetector implements StuckDetector
{
    private static final String TAG = "FrameRateStuckDetector";
    private static final float DEFAULT_THRESHOLD = 10.0f;
    public final DecoderInfo decoderInfo;
    public final float frameRateThreshold;
    public float frameRate;
    public boolean frameRateSet;
    public long lastResetTimeUs;

    public FrameRateStuckDetector(final DecoderInfo decoderInfo)
    {
        this.decoderInfo = decoderInfo;
        this.frameRateSet = false;
        this.frameRateThreshold = DEFAULT_THRESHOLD;
        this.lastResetTimeUs = Long.MAX_VALUE;
    }

    @Override
    public final void setFrameRate(final float newFrameRate)
    {
        Log.d(TAG, "onSetFrameRate frameRate:" + newFrameRate);
        // Zero or negative rates are logged but leave the last valid rate, or the unset state,
        // unchanged.
        if (newFrameRate > 0.0f)
        {
            this.frameRateSet = true;
            this.frameRate = newFrameRate;
        }
    }

    @Override
    public final RendererEvent detectStuck(final long timeUs)
    {
        RendererEvent rendererEvent = null;
        // Example: a rate of 8.0 set earlier and a time after the reset give an event; a rate of
        // 10.0 does not, because the comparison is strict.
        if (timeUs > this.lastResetTimeUs && frameRateSet && frameRate < frameRateThreshold)
        {
            rendererEvent = RendererEvent.create(1, this.decoderInfo.codecName, this.decoderInfo.mimeType, 0L);
        }
        return rendererEvent;
    }

    @Override
    public final void reset(final long timeUs)
    {
        this.lastResetTimeUs = timeUs;
    }
}
