/*
 * Receives transport commands from a media session and forwards them to the MusicPlayerManager
 * singleton and its player. Play, pause, seek, stop and skip act on the player. After a skip or
 * stop, if the player is not playing, every registered PlaybackListener is handed the current
 * media item and position. Custom actions, media-id requests, and repeat and shuffle changes are
 * only logged, and URI requests are only checked for null.
 */
package com.garvovex.edit.music.notification;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.manager.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;
import listener.PlaybackListener;

import java.util.Map;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    @Override
    public void onCustomAction(String str, Bundle bundle) {
        Log.i("yyyyy", "onCustomAction");
    }

    @Override
    public void onPause() {
        MusicPlayerManager.INSTANCE.pause();
    }

    @Override
    public void onPlay() {
        MusicPlayerManager.INSTANCE.resumePlayback();
    }

    @Override
    public void onPlayFromMediaId(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "mediaId");
        Log.i("yyyyy", "onPlayFromMediaId");
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle bundle) {
        Intrinsics.checkNotNullParameter(uri, "uri");
    }

    @Override
    public void onSeekTo(long j) {
        MusicPlayerManager service = MusicPlayerManager.INSTANCE;
        // Passing the current window index keeps the seek within the item already playing and
        // moves only the position.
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
        MusicPlayerManager service = MusicPlayerManager.INSTANCE;
        // At the last item the player does not move: each listener gets onReachedEnd, and a short
        // toast from a string resource is shown.
        if (service.getSinglePlayer().hasNextMediaItem()) {
            service.getSinglePlayer().seekToNextMediaItem();
        } else {
            for (Map.Entry<String, PlaybackListener> entry : MusicPlayerManager.listeners.entrySet()) {
                entry.getValue().onReachedEnd();
            }
            ToastUtils.showShort(Utils.getApp().getString(2132083282));
        }
        // Listeners are refreshed only when the player is not playing, so a paused player still
        // reports the newly selected item and its position.
        MusicPlayerManager service1 = MusicPlayerManager.INSTANCE;
        if (!service1.isPlaying()) {
            for (Map.Entry<String, PlaybackListener> entry : service1.listeners.entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayerManager service2 = MusicPlayerManager.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackChanged(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    @Override
    public void onSkipToPrevious() {
        MusicPlayerManager service = MusicPlayerManager.INSTANCE;
        if (service.getSinglePlayer().hasPreviousMediaItem()) {
            service.getSinglePlayer().seekToPreviousMediaItem();
        } else {
            // At the first item there is no wrap-around: only a toast is shown, and listeners get
            // no end notice.
            ToastUtils.showShort(Utils.getApp().getString(2132083280));
        }
        if (!service.isPlaying()) {
            for (Map.Entry<String, PlaybackListener> entry : service.listeners.entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayerManager service2 = MusicPlayerManager.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackChanged(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    @Override
    public void onStop() {
        MusicPlayerManager service = MusicPlayerManager.INSTANCE;
        int currentWindowIndex = service.getCurrentWindowIndex();
        // The current item is rewound to zero before stopping, so the position handed to listeners
        // below reflects that rewind.
        service.getSinglePlayer().seekTo(currentWindowIndex, 0L);
        service.getSinglePlayer().stop();
        if (!service.isPlaying()) {
            for (Map.Entry<String, PlaybackListener> entry : service.listeners.entrySet()) {
                PlaybackListener value = entry.getValue();
                MusicPlayerManager service2 = MusicPlayerManager.INSTANCE;
                service2.getSinglePlayer().getPlaybackState();
                value.onPlaybackChanged(service2.getSinglePlayer().getCurrentMediaItem(),
                        service2.getSinglePlayer().getCurrentPosition());
            }
        }
    }
}
