/*
 * Callbacks a video renderer uses to report video size, dropped and processed frames, decoder
 * creation, initialization, enabling and disabling, surface changes, input format changes with
 * reuse evaluation, and errors carried as RendererEvent.
 */
package video.render;

import android.view.Surface;

import com.oplus.tbl.exoplayer2.Format;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

public interface VideoEventListener
{
    void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio);

    void onDroppedFrames(int droppedFrameCount, long elapsedMs);

    void onFrameProcessed(long processingOffsetUs, int frameCount);

    void onDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName, boolean hardwareAccelerated);

    void onSurfaceChanged(Surface surface);

    void onDecoderCreated(String decoderName);

    void onVideoError(RendererEvent event);

    void onInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    void onDecoderEnabled(DecoderCounters counters);

    void onDecoderDisabled(DecoderCounters counters);
}
