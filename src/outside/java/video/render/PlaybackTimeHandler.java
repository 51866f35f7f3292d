/*
 * Delivers render-time callbacks for a VideoRenderer through an Android Handler. The constructor
 * builds the handler with this object as its callback and registers both with the playback
 * registry. A message with what 0 carries a 64-bit time split across arg1 and arg2. handleMessage
 * rebuilds that time and passes it to renderAtTime, which updates the renderer's output
 * bookkeeping or marks end of stream.
 */
package video.render;

import android.os.Handler;
import android.os.Message;

import com.oplus.tbl.exoplayer2.ExoPlaybackException;

import mediacodec.PlaybackHandlerRegistry;

import util.RendererUtil;

public final class PlaybackTimeHandler implements Handler.Callback
{
    public final VideoRenderer renderer;
    public final Handler handler;

    public PlaybackTimeHandler(final VideoRenderer renderer, final PlaybackHandlerRegistry playbackHandlerRegistry)
    {
        this.renderer = renderer;
        this.handler = RendererUtil.createHandler(this);
        playbackHandlerRegistry.register(this, this.handler);
    }

    public final void renderAtTime(final long timeUs)
    {
        // Messages that arrive after the renderer has switched to another handler, or has released
        // its codec, are dropped.
        if (this != this.renderer.playbackTimeHandler)
        {
            return;
        }
        if (this.renderer.codec == null)
        {
            return;
        }
        // Long.MAX_VALUE marks end of stream rather than a frame time.
        if (timeUs == Long.MAX_VALUE)
        {
            this.renderer.pendingOutputEndOfStream = true;
        }
        else
        {
            try
            {
                // The format is updated for this time first, so the size notification that follows
                // reports that frame's size.
                this.renderer.updateOutputFormatForTime(timeUs);
                this.renderer.maybeNotifyVideoSizeChanged();
                ++this.renderer.decoderCounters.renderedOutputBufferCount;
                this.renderer.maybeNotifyRenderedFirstFrame();
                this.renderer.onProcessedOutputBuffer(timeUs);
            }
            catch (final ExoPlaybackException e)
            {
                // The exception is stored on the renderer instead of escaping the handler
                // callback.
                this.renderer.pendingPlaybackException = e;
            }
        }
    }

    @Override
    public final boolean handleMessage(final Message msg)
    {
        int result = 0;
        // Only what 0 is consumed; other messages return false, which leaves them unhandled.
        final boolean handleMessage = msg.what == 0;
        if (handleMessage)
        {
            // arg1 carries the upper and arg2 the lower 32 bits of the time
            long timeUs = (long)msg.arg1 & 0xFFFFFFFFL;
            timeUs <<= 32;
            final int messageWhat = RendererUtil.messageWhat;
            long low = 0xFFFFFFFFL;
            // Masking arg2 keeps its sign bit from setting the upper 32 bits when the halves are
            // ORed together.
            low &= msg.arg2;
            // Example: arg1 = 1 and arg2 = 5 rebuild 0x100000005.
            timeUs |= low;
            this.renderAtTime(timeUs);
            result = 1;
        }
        return result != 0;
    }
}
