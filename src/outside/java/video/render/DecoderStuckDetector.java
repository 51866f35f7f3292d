/*
 * Flags a decoder as stuck when its output falls behind its input. After reset(timeUs), input and
 * output callbacks with later times raise the two counters. Once detectStuck sees at least
 * timeoutUs elapsed since the reset, it compares output to input and returns event code 21 if the
 * ratio is below minOutputRatio. Before the first reset the start time is Long.MAX_VALUE, so no
 * callback is counted.
 */
package video.render;

import android.util.Log;

public final class DecoderStuckDetector implements StuckDetector
{
    private static final String TAG = "DecoderStuckDetector";
    private static final int DEFAULT_TIMEOUT_US = 10000;
    private static final float DEFAULT_MIN_RATIO = 0.9f;
    public final DecoderInfo decoderInfo;
    public final int timeoutUs;
    public final float minOutputRatio;
    public int inputCount;
    public int outputCount;
    public long lastResetTimeUs;

    public DecoderStuckDetector(final DecoderInfo decoderInfo)
    {
        this.decoderInfo = decoderInfo;
        this.timeoutUs = DEFAULT_TIMEOUT_US;
        this.minOutputRatio = DEFAULT_MIN_RATIO;
        this.lastResetTimeUs = Long.MAX_VALUE;
        this.inputCount = 0;
        this.outputCount = 0;
    }

    @Override
    public final void reset(final long timeUs)
    {
        this.lastResetTimeUs = timeUs;
        this.inputCount = 0;
        this.outputCount = 0;
    }

    @Override
    public final RendererEvent detectStuck(final long timeUs)
    {
        RendererEvent rendererEvent = null;
        // The elapsed time is measured from the last reset, so the counters always cover only the
        // current window.
        if (timeUs - this.lastResetTimeUs >= this.timeoutUs)
        {
            // With no input there is no ratio to judge, and no event is reported.
            if (this.inputCount > 0)
            {
                // Example: 10 inputs and 8 outputs give 0.8, which is below 0.9, so the event is
                // created. 9 outputs give exactly 0.9, which is not below the limit and returns
                // null.
                if (outputCount / (float)inputCount < minOutputRatio)
                {
                    Log.d(TAG, "detectStuck decoder capability low input:" + this.inputCount + ", output:" + this.outputCount);
                    rendererEvent = RendererEvent.create(21, this.decoderInfo.codecName, this.decoderInfo.mimeType, 0L);
                }
            }
        }
        return rendererEvent;
    }

    @Override
    public final void onInputBuffer(final long timeUs)
    {
        // Events at or before the reset time are ignored. Every callback below applies the same
        // rule, so data from before the reset never enters the ratio.
        if (timeUs <= this.lastResetTimeUs)
        {
            return;
        }
        this.inputCount++;
    }

    @Override
    public final void onOutputBuffers(final long timeUs, final int outputSize, final boolean firstBuffer)
    {
        if (timeUs <= this.lastResetTimeUs)
        {
            return;
        }
        // Output buffers, rendered frames and output-size reports all add to the same counter.
        this.outputCount += outputSize;
    }

    @Override
    public final void onFrameRendered(final long timeUs, final long realtimeNs)
    {
        if (timeUs <= this.lastResetTimeUs)
        {
            return;
        }
        this.outputCount++;
    }

    @Override
    public final void onOutputSize(final long timeUs, final int size, final boolean updated)
    {
        if (timeUs <= this.lastResetTimeUs)
        {
            return;
        }
        this.outputCount += size;
    }
}
