/*
 * Holds the state of a video graph with a single input: context, factory settings, output color
 * info, input config, pipeline and executor. CompositorFactory creates it, and SizeUpdateTask
 * later reaches it through a SessionTracker's host field. It casts inputConfig back to
 * VideoRenderConfig to update the listener's size. The constructor sets neither released nor
 * outputSink, so they start as false and null.
 */
package app.file;

import android.content.Context;

import androidx.compose.ui.text.input.b_2;

import app.kotlin.h0_2;

import com.oplus.tbl.exoplayer2.ColorInfo;
import com.oplus.tbl.exoplayer2.g2;
import com.oplus.tbl.exoplayer2.o1_2;
import com.oplus.tbl.exoplayer2.p0_2;
import com.oplus.tbl.exoplayer2.t1_2;

import video.render.VideoRenderConfig;

import java.util.concurrent.Executor;

public final class SingleInputVideoGraph {
    public final Context context;
    public final p0_2 graphFactory;
    public final ColorInfo colorInfo;
    /**
     * Declared as t1_2, but the constructor always stores a VideoRenderConfig here, and
     * SizeUpdateTask's cast relies on that.
     */
    public final t1_2 inputConfig;
    public final g2 pipeline;
    public final Executor executor;
    public boolean released;
    public o1_2 outputSink;

    public SingleInputVideoGraph(Context context, p0_2 settings, ColorInfo colorInfo, VideoRenderConfig inputConfig, b_2 executor) {
        // The pipeline is always the shared g2.G0 constant, never chosen by the caller.
        g2 pipeline = g2.G0;
        h0_2 settings2 = VideoCompositorDefaults.DEFAULT_SETTINGS;
        Assertions2.checkArgument(settings2.equals(settings2), "SingleInputVideoGraph does not use VideoCompositor, and therefore cannot apply VideoCompositorSettings");
        this.context = context;
        this.graphFactory = settings;
        this.colorInfo = colorInfo;
        this.inputConfig = inputConfig;
        this.pipeline = pipeline;
        this.executor = executor;
    }
}
