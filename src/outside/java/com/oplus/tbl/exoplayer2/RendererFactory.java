/*
 * Factory for VideoPipeline renderers, built from a context, two ColorInfo values, a view
 * provider, a listener and a list, possibly failing with TimestampedException.
 */
package com.oplus.tbl.exoplayer2;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import playercore.VideoPipeline;
import video.OutputViewProvider;

public interface RendererFactory {
    VideoPipeline createRenderer(Context context, ColorInfo colorInfo, ColorInfo colorInfo2, OutputViewProvider viewProvider, androidx.compose.ui.text.input.b_2 listener, ImmutableList list) throws TimestampedException;
}
