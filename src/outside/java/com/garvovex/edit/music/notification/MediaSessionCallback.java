package com.garvovex.edit.music.notification;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import checks.NullChecks;

import com.blankj.utilcode.util.u0_2;
import com.blankj.utilcode.util.w0_2;
import com.garvovex.edit.music.manager.MusicPlayer;

import playback.PlaybackListener;

import java.util.Map;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    @Override
    public void onCustomAction(String str, Bundle bundle) {
        Log.i("yyyyy", "onCustomAction");
    }

    @Override
    public void onPause() {
        MusicPlayer.INSTANCE.pause2();
    }

    @Override
    public void onPlay() {
        MusicPlayer.INSTANCE.resumePlayback();
    }

    @Override
    public void onPlayFromMediaId(String str, Bundle bundle) {
        NullChecks.checkParameterNotNull(str, "mediaId");
        Log.i("yyyyy", "onPlayFromMediaId");
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle bundle) {
        NullChecks.checkParameterNotNull(uri, "uri");
    }

    @Override
    public void onSeekTo(long j) {
        MusicPlayer service = MusicPlayer.INSTANCE;
        // The seek stays within the current item; only the position changes.
        int currentWindowIndex = service.getCurrentWindowIndex();
        service.getSinglePlayer().seekTo(currentWindowIndex, j);
    }

    @Override
    public void onSetRepeatMode(int i) {
        Log.i("yyyyy", "onSetRepeatMode");
    }

    @Override
    public void onSetShuffleMode(int i) {
        Log.i("yyyyy", "onSetShuffleMode");
    }

    @Override
    public void onSkipToNext() {
        MusicPlayer service = MusicPlayer.INSTANCE;
        // At the end of the queue there is no seek; listeners get onReachedEnd and a string
        // message is shown instead.
        if (service.getSinglePlayer().hasNextMediaItem()) {
            service.getSinglePlayer().seekToNextMediaItem();
        } else {
            for (Map.Entry<String, PlaybackListener> entry : MusicPlayer.listeners.entrySet()) {
                entry.getValue().onReachedEnd();
            }
            u0_2.c(w0_2.getApp().getString(2132083282));
        }
        MusicPlayer service1 = MusicPlayer.INSTANCE;
        // The current item and position are pushed to listeners only when the player is not
        // playing.
        if (!service1.isPlaying2()) {
            for (Map.Entry<String, PlaybackListener> entry : service1.getListeners().entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayer service2 = MusicPlayer.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackUpdate(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    @Override
    public void onSkipToPrevious() {
        MusicPlayer service = MusicPlayer.INSTANCE;
        if (service.getSinglePlayer().hasPreviousMediaItem()) {
            service.getSinglePlayer().seekToPreviousMediaItem();
        } else {
            u0_2.c(w0_2.getApp().getString(2132083280));
        }
        // This refreshes the same way as the skip-to-next path when not playing, whether or not a
        // previous item existed.
        if (!service.isPlaying2()) {
            for (Map.Entry<String, PlaybackListener> entry : service.getListeners().entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayer service2 = MusicPlayer.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackUpdate(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    @Override
    public void onStop() {
        MusicPlayer service = MusicPlayer.INSTANCE;
        int currentWindowIndex = service.getCurrentWindowIndex();
        // Rewinding to 0 before stopping leaves the same item at its start for the next play.
        service.getSinglePlayer().seekTo(currentWindowIndex, 0L);
        service.getSinglePlayer().stop();
        if (!service.isPlaying2()) {
            for (Map.Entry<String, PlaybackListener> entry : service.getListeners().entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayer service2 = MusicPlayer.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackUpdate(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }
}
