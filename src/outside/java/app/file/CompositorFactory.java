/*
 * Builds a SingleInputVideoGraph from the stored settings plus the output color info, input config
 * and executor given to a. The input color info is not passed on, and the listener list does not
 * change what is built.
 */
package app.file;

import android.content.Context;

import androidx.compose.ui.text.input.b_2;

import com.google.common.collect.ImmutableList;
import com.oplus.tbl.exoplayer2.ColorInfo;
import com.oplus.tbl.exoplayer2.f1_2;
import com.oplus.tbl.exoplayer2.p0_2;

import video.render.VideoRenderConfig;

public final class CompositorFactory implements f1_2 {
    public final p0_2 settings;

    public CompositorFactory(p0_2 settings) {
        this.settings = settings;
    }

    @Override
    public final SingleInputVideoGraph a(Context context, ColorInfo inputColorInfo, ColorInfo outputColorInfo, VideoRenderConfig inputConfig, b_2 executor, ImmutableList listeners) {
        // Every listener element must be a MusicPlayer, since the cast throws ClassCastException
        // for any other element type.
        for (int i = 0; i < listeners.size(); i++) {
            MusicPlayer listener = (MusicPlayer) listeners.get(i);
            if (listener instanceof GraphInput) {
                GraphInput input = (GraphInput) listener;
            }
        }
        return new SingleInputVideoGraph(context, settings, outputColorInfo, inputConfig, executor);
    }

    /**
     * Always throws NullPointerException, so usable instances come only from the settings
     * constructor.
     */
    public CompositorFactory() {
        throw null;
    }
}
