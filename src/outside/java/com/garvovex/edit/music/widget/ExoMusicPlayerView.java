/*
 * Plays one music URL through a media3 ExoPlayer inside a frame layout and shows a title in the
 * bound toolbar. The binding and the player come in through setters, so both must be set before
 * setTitle or setPath is called. setPath loads and prepares the stream, and onDestroy releases the
 * player once this view observes a lifecycle that reaches DESTROYED.
 */
package com.garvovex.edit.music.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.garvovex.edit.music.databinding.ViewExoMusicPayerBinding;

@UnstableApi
@StabilityInferred(
        parameters = 0
)
public final class ExoMusicPlayerView extends FrameLayout implements DefaultLifecycleObserver {
    @NonNull
    public ViewExoMusicPayerBinding binding;
    public ExoPlayer player;

    @NonNull
    public final ViewExoMusicPayerBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NonNull ViewExoMusicPayerBinding binding) {
        this.binding = binding;
    }

    public final ExoPlayer getPlayer() {
        return this.player;
    }

    public final void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public final void setTitle(String title) {
        this.binding.toolbar.setTitle(title);
    }

    /**
     * Builds a new data source chain on every call, with the app's package name as the user agent,
     * and wraps the URL in a progressive source, which fits single-file streams rather than
     * adaptive ones.
     */
    public final void setPath(String url) {
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter.Builder(this.getContext()).build();
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), this.getContext().getPackageName()),
                meter);
        Uri uri = Uri.parse(url);
        MediaItem item = (new MediaItem.Builder()).setUri(uri).build();
        ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(factory)).createMediaSource(item);
        this.player.setMediaSource(source);
        // Preparing only starts loading, and playback begins once the player's playWhenReady is
        // true.
        this.player.prepare();
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // A released player can't be used again, so a new one must be set before setPath is called
        // again.
        this.player.release();
    }

    protected ExoMusicPlayerView(@NonNull Context context) {
        super(context);
    }
}
