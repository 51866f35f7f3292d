/*
 * Deferred call that hands one int to a RemotePlayerListener as a buffering update, a player state
 * change or a buffered update, chosen by type.
 */
package com.oplus.tblplayer.remote;

public final class IntEventRunnable implements Runnable {
    // 0: buffering update, 1: player state, otherwise buffered update
    public final int type;
    public final RemotePlayerListener listener;
    public final int arg;

    /**
     * Type comes last; for example new IntEventRunnable(listener, 3, 1) dispatches player state 3
     * when run.
     */
    public IntEventRunnable(RemotePlayerListener remotePlayerListener, int i, int i2) {
        this.type = i2;
        this.listener = remotePlayerListener;
        this.arg = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int i = this.arg;
        RemotePlayerListener listener = this.listener;
        switch (type) {
            case 0:
                RemotePlayerListener.dispatchBufferingUpdate(listener, i);
                return;
            case 1:
                RemotePlayerListener.dispatchPlayerStateChanged(listener, i);
                return;
            // Every type other than 0 and 1 falls through to the buffered update.
            default:
                RemotePlayerListener.dispatchBufferedUpdate(listener, i);
                return;
        }
    }
}
