/*
 * Runnable that passes a new width and height to the listener of the graph held by a
 * SessionTracker. owner.host must be a SingleInputVideoGraph whose input config has a non-null
 * listener, or a cast or checkNotNull fails.
 */
package app.file;

import app.media.RendererUtil;
import app.media.VideoSize;
import app.tracking.SessionTracker;
import video.render.HwInterstitialListener;
import video.render.VideoRenderConfig;

public final class SizeUpdateTask implements Runnable {
    public final SessionTracker owner;
    public final int width;
    public final int height;

    public SizeUpdateTask(SessionTracker owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        SingleInputVideoGraph graph = (SingleInputVideoGraph) owner.host;
        HwInterstitialListener l = ((VideoRenderConfig) graph.inputConfig).listener;
        Assertions2.checkNotNull(l);
        VideoSize size = new VideoSize(width, height);
        // The stored size is replaced only when RendererUtil.isSameSize reports a difference, so
        // an equal size leaves the existing object in place.
        if (!RendererUtil.isSameSize(l.videoSize, size)) {
            l.videoSize = size;
        }
    }
}
