/*
 * Deferred call that hands one Parcelable from the player to a RemotePlayerListener, either as a
 * playback Report for type 0 or as TimedText for any other type.
 */
package com.oplus.tblplayer.remote;

import android.os.Parcelable;

import com.oplus.tblplayer.misc.TimedText;
import com.oplus.tblplayer.monitor.Report;

public final class PlayerEventRunnable implements Runnable {
    // 0: playback result, otherwise timed text
    public final int type;
    public final RemotePlayerListener listener;
    public final Parcelable parcelable;

    /**
     * The parcelable's real class must match type: a Report for 0 and a TimedText otherwise, or
     * the cast in run throws ClassCastException.
     */
    public PlayerEventRunnable(RemotePlayerListener remotePlayerListener, Parcelable parcelable2, int i) {
        this.type = i;
        this.listener = remotePlayerListener;
        this.parcelable = parcelable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        RemotePlayerListener remotePlayerListener = this.listener;
        Parcelable parcelable2 = this.parcelable;
        switch (i) {
            case 0:
                RemotePlayerListener.dispatchPlaybackResult(remotePlayerListener, (Report) parcelable2);
                return;
            default:
                RemotePlayerListener.dispatchTimedText(remotePlayerListener, (TimedText) parcelable2);
                return;
        }
    }
}
