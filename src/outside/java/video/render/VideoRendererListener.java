/*
 * Relays video sink events to one owner object, cast to VideoRenderer in every callback except
 * onFlushed. Size changes are only logged, first-frame renders are logged and passed to the owner,
 * and errors become a pending exception on the owner. Display requests are answered with the
 * default display taken from the owner's context.
 */
package video.render;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.media3.common.f;

import checks.Assertions;

import com.oplus.tbl.exoplayer2.video.VideoSink;

import util.VideoSize;

/**
 * Forwards sink callbacks to the owner, which every callback casts to VideoRenderer.
 */
public final class VideoRendererListener
        implements CustomController, MusicPathManager
{
    /**
     * Held as Object, so an owner of the wrong type fails only when a casting callback runs.
     */
    public final Object owner;

    public VideoRendererListener(final Object owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onVideoSizeReported(VideoSize videoSize)
    {
        Log.d((((VideoRenderer) this.owner).tag), "VideoEffect VideoSizeChanged width " + videoSize.width + " height " + videoSize.height);
    }

    @Override
    public final void onRenderedFirstFrame()
    {
        VideoRenderer renderer = (VideoRenderer) this.owner;
        // Throws if the first frame is rendered while the renderer has no display surface.
        Assertions.checkNotNull(renderer.displaySurface);
        // Reached only after the surface check passes, so no notification happens without a
        // surface.
        renderer.maybeNotifyRenderedFirstFrame();
        Log.d((renderer.tag), "VideoEffect render first frame");
    }

    @Override
    public final void onFrameDropped()
    {
        VideoRenderer renderer = (VideoRenderer) this.owner;
        renderer.updateDroppedBufferCounters(0, 1);
    }

    @Override
    public final void onFlushed()
    {
    }

    @Override
    public final void onError(VideoSink.b event)
    {
        VideoRenderer renderer = (VideoRenderer) this.owner;
        // The exception is stored rather than thrown, with error code 7001.
        renderer.pendingPlaybackException = renderer.createRendererException(event, event.a, 7001);
    }

    @Override
    public final void setDisplay(f listener)
    {
        VideoRenderer renderer = (VideoRenderer) this.owner;
        // The window manager is looked up again on every call from the owner's context.
        WindowManager windowManager = (WindowManager) renderer.context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        listener.a(defaultDisplay);
    }
}
