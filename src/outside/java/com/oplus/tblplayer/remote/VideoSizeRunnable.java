/*
 * Deferred call that passes three ints and a float to a RemotePlayerListener, as a downstream size
 * change for type 0 or a video size change for any other type.
 */
package com.oplus.tblplayer.remote;

public final class VideoSizeRunnable implements Runnable {
    // 0: downstream size, otherwise video size
    public final int type;
    public final RemotePlayerListener listener;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final float arg4;

    /**
     * type is the last argument; arg1 to arg4 keep the order of i, i2, i3 and f and are passed on
     * in that same order.
     */
    public VideoSizeRunnable(RemotePlayerListener remotePlayerListener, int i, int i2, int i3, float f, int i4) {
        this.type = i4;
        this.listener = remotePlayerListener;
        this.arg1 = i;
        this.arg2 = i2;
        this.arg3 = i3;
        this.arg4 = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int i = this.arg1;
        int i2 = this.arg2;
        int i3 = this.arg3;
        float f = this.arg4;
        RemotePlayerListener listener = this.listener;
        switch (type) {
            case 0:
                RemotePlayerListener.dispatchDownstreamSizeChanged(listener, i, i2, i3, f);
                return;
            default:
                RemotePlayerListener.dispatchVideoSizeChanged(listener, i, i2, i3, f);
                return;
        }
    }
}
