/*
 * Callback interface for player events. Only onPlaybackStateChanged, onLoadingChanged and
 * onPlayerStateChanged are abstract, so an implementation must supply those three and may override
 * the rest, whose defaults do nothing except onTimelineChanged.
 */
package com.oplus.tbl.exoplayer2;

import com.oplus.tbl.exoplayer2.source.TrackGroupArray;

import java.util.List;

import trackselection.TrackSelections;

public interface PlayerEventListener {

    default void onIsLoadingChanged(boolean isLoading) {}

    void onPlaybackStateChanged(int state);

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onShuffleModeChanged(int repeatMode) {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    void onLoadingChanged(boolean isLoading);

    default void onSeekStarted() {}

    default void onSeekCompleted(int positionMs) {
    }

    void onPlayerStateChanged(boolean playWhenReady, int state);

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onPositionDiscontinuity(int reason, DiscontinuityInfo position) {}

    default void onTracksChanged(
        TrackGroupArray trackGroups, TrackSelections trackSelections) {}

    default void onPlayerError(ExoPlaybackException error) {
    }


    default void onRenderedFirstFrame() {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
        // Only a timeline with exactly one window has its window 0 read into a new TimelineWindow;
        // a null timeline throws NullPointerException here.
        if(timeline.getWindowCount() == 1) {
            Object id = timeline.getWindow(0, new TimelineWindow()).uid;
        }
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Takes a BufferingStuckResult, the type StuckTracker.evaluate returns.
     */
    default void onBufferingStuck(BufferingStuckResult result) {}

    default void onCues(List cues){}

}
