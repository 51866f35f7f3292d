/*
 * Receives media-session transport commands and forwards them to the MusicPlayerManager singleton
 * and its player. Play and pause go through the manager, while seek, skip and stop act on the
 * single player. After a skip or a stop, each listener of a manager that is not released gets the
 * current item and position.
 */
package com.garvovex.edit.music.notification;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.u0_2;
import com.garvovex.edit.music.manager.MusicPlayerManager;

import java.util.Map;
import java.util.Set;

import s1.PlaybackListener;

@StabilityInferred(parameters = 0)
public final class MixPlayback extends MediaSessionCompat.Callback {
    @Override
    public void onCustomAction(String action, Bundle extras) {
        Log.i("yyyyy","onCustomAction");
    }
    //播放
    @Override
    public void onPlay() {
        // Delegates to the manager's resumePlayback rather than starting a specific item.
        MusicPlayerManager.instance.resumePlayback();
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        Log.i("yyyyy","onPlayFromMediaId");
    }
    //跳转
    @Override
    public void onSeekTo(long pos) {
        // The position is applied within the current window index, so pos is an offset into the
        // current item; for example, 30000 ms seeks 30 s into the playing track.
        MusicPlayerManager manager = MusicPlayerManager.instance;
        int currentWindowIndex = manager.getCurrentWindowIndex();
        manager.getSinglePlayer().seekTo(currentWindowIndex, pos);
    }

    @Override
    public void onSetRepeatMode(int repeatMode) {
        Log.i("yyyyy","onSetRepeatMode");
    }

  //  随机播放模式-
    @Override
    public void onSetShuffleMode(int shuffleMode) {
        Log.i("yyyyy","onSetShuffleMode");
    }

    //下一首
    @Override
    public void onSkipToNext() {
        MusicPlayerManager manager = MusicPlayerManager.instance;
        // At the end of the queue nothing moves: each entry of the static listener map gets
        // onReachedEnd, and a string resource is passed to u0_2.c instead.
        if (manager.getSinglePlayer().hasNextMediaItem()) {
            manager.getSinglePlayer().seekToNextMediaItem();
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) MusicPlayerManager.listeners.entrySet()) {
                ((PlaybackListener) entry.getValue()).onReachedEnd();
            }
            u0_2.c(Utils.getApp().getString(2132083256));
        }
        // Runs whether or not a move happened, so at the queue end listeners get the unchanged
        // item and position; it is skipped once the manager is released.
        if (!manager.isReleased()) {
            for (Map.Entry<String, PlaybackListener> entry : manager.getListeners().entrySet()) {
                PlaybackListener listener = entry.getValue();
                manager.getSinglePlayer().getPlaybackState();
                listener.onPlaybackChanged(manager.getSinglePlayer().getCurrentMediaItem(), manager.getSinglePlayer().getCurrentPosition());
            }
        }
    }
//上一首
    @Override
    public void onSkipToPrevious() {
        MusicPlayerManager manager = MusicPlayerManager.instance;
        // With no previous item the position is left as it is, a string resource goes to u0_2.c,
        // and the listeners below are still notified.
        if (manager.getSinglePlayer().hasPreviousMediaItem()) {
            manager.getSinglePlayer().seekToPreviousMediaItem();
        } else {
            u0_2.c(Utils.getApp().getString(2132083254));
        }
        if (!manager.isReleased()) {
            for (Map.Entry<String, PlaybackListener> entry : manager.getListeners().entrySet()) {
                PlaybackListener listener = entry.getValue();
                manager.getSinglePlayer().getPlaybackState();
                listener.onPlaybackChanged(manager.getSinglePlayer().getCurrentMediaItem(), manager.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    //停止
    @Override
    public void onStop() {
        MusicPlayerManager manager = MusicPlayerManager.instance;
        // Seeks to 0 in the current item before stopping, so the player is left at the start of
        // that item.
        int currentWindowIndex = manager.getCurrentWindowIndex();
        manager.getSinglePlayer().seekTo(currentWindowIndex, 0L);
        manager.getSinglePlayer().stop();
        // Listeners get the item and position the player reports after the stop.
        if (!manager.isReleased()) {
            for (Map.Entry<String, PlaybackListener> entry : manager.getListeners().entrySet()) {
                PlaybackListener listener = entry.getValue();
                manager.getSinglePlayer().getPlaybackState();
                listener.onPlaybackChanged(manager.getSinglePlayer().getCurrentMediaItem(), manager.getSinglePlayer().getCurrentPosition());
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing goes through the manager rather than calling the player directly.
        MusicPlayerManager.instance.pause();
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        // 忽略
    }

}
